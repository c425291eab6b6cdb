/*
 * Bridges a DSBridge DWebView page to native features: each @JavascriptInterface method takes a
 * JSONObject from JavaScript and either returns a value directly or answers later through a
 * CompletionHandler, sometimes with progress updates first. Most UI work is handed to MainHandler
 * and then routed to the WebContainer, which is held only through a weak reference and is looked
 * up again when the posted work runs. Ads follow a load-then-show order: loadAdSdk and loadAdView
 * lazily create FeedAdBridge and FeedAdDisplaySupport, and showAd, showAdView, hideAdView and the
 * track methods return early until the matching helper exists. Ad status strings come back through
 * BaseAdTask, which parses them, adds loader details and may forward them to the page. After
 * destory, the context and web view are gone and flagged methods stop acting.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplaySupport;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.ConfigStore;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.j;
import com.polestar.core.gdtcore.apk.GdtApkType;
import com.polestar.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountCallback;
import unnamed.ChannelProvider;
import unnamed.CachedExecutor;
import unnamed.ConfigEvent;
import unnamed.DownloadHelper;
import unnamed.FeatureSwitch;
import unnamed.FilePaths;
import unnamed.LaunchStatusEvent;
import unnamed.MainHandler;
import unnamed.NetConstants;
import unnamed.ResultListener;
import unnamed.ServiceResult;
import unnamed.ServiceRouter;
import unnamed.StatusBarHelper;
import unnamed.UsageTimer;
import unnamed.UserInfo;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Many overridden methods forward to static helpers on ICocosBridgeHandle, so their behavior lives
 * there; the remaining methods implement their bridge calls here.
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Set to null by destory, which is why the clipboard, download and picture methods re-check
     * it, including inside posted runnables that may run after teardown.
     */
    protected Context mContext;

    /**
     * Weak references let the bridge outlive a closed page without keeping the WebView or its
     * container in memory; getters return null once either has been collected.
     */
    protected WeakReference<DWebView> webViewReference;
    protected WeakReference<WebContainer> containerReference;
    /**
     * Set only by destory; loadAdView, showAdView, updateCoveredTitleBar, preloadAdDialog and
     * showAdDialog check it, some inside their posted runnables so work queued before teardown is
     * still skipped.
     */
    protected boolean isDestory = false;

    /**
     * destory calls O() on each non-null worker in this map and in mAdWorkersForNative, then drops
     * both maps along with mAdLoaded.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Replaced on each showAd call after destoryAdTipView dismisses the previous one, so at most
     * one tip view from this bridge is shown at a time.
     */
    AdTipView mAdTipView;
    /**
     * While true, loadAdView returns immediately without loading.
     */
    private boolean mAdLoading = false;
    /**
     * Passed into sShowLoading and replaced by its return value, so later calls can reuse the same
     * dialog; hideLoading hands this same instance to sHideLoading.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created lazily by preloadAdDialog or showAdDialog and shared between them, so a banner
     * preloaded for a position is loaded into the same view that showAdDialog later binds data to.
     */
    private AdDialogView mAdDialogView;
    /**
     * Created by loadAdView and bound to the container's feed ad view at that first call; later
     * calls reuse it even if the container's view changes.
     */
    private FeedAdDisplaySupport mFeedAdDisplaySupport;
    /**
     * Created by loadAdSdk; showAd does nothing until it exists.
     */
    private FeedAdBridge mVideoAdSupport;
    /**
     * Holds the one listener registered by this bridge, so registerNetworkStatusChangedListener
     * can unregister it before installing a new one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    private CoverPageLoadingDialog coverPageLoadingDialog;
    /**
     * Kept between onInputHeight and offInputHeight so keyboard heights can be streamed as
     * progress and then finished with one final completion.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Only weak references to the web view and container are stored, but the context is held
     * strongly until destory clears it.
     */
    public BaseWebInterface(Context context, DWebView webView, WebContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null either when the container was collected or, defensively, when the reference
     * field itself is null.
     */
    protected WebContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject data) {
        // Ignores the argument and returns, as JSON text, the parameter set built by
        // NetParams.buildParams for this context.
        JSONObject headObj = NetParams.buildParams(mContext, true);
        return headObj.toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject data) {
        // The navigation path is a decoded prefix followed by the whole request JSON as text;
        // ARouter parses it as a Uri and navigates without a callback.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString();
        ARouter.getInstance()
                .build(Uri.parse(path))
                .navigation();
    }

    @JavascriptInterface
    public void share(JSONObject data, CompletionHandler handler) {
        // optInt yields 0 when the type key is missing, and the nested object is handed to
        // ShareManager as JSON text.
        int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ShareManager is a shared singleton configured through chained setters, and the current
        // web view title is recorded as the source; destory later clears the context set here.
        ShareManager.getInstance().setContext(mContext).setShareJson(shareJson.toString()).setShareType(shareType).setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Result, error and cancel each show a toast and complete the handler once
                        // with a decoded message; onStart sends nothing, so the page gets exactly
                        // one answer for each of these outcomes.
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }


    @JavascriptInterface
    public void shareText(JSONObject data, CompletionHandler handler) {
        int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same request parsing and callbacks as share, but ends in ShareManager.shareText instead
        // of share.
        ShareManager.getInstance().setContext(mContext).setShareJson(shareJson.toString()).setShareType(shareType).setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void sharePic(JSONObject data, CompletionHandler handler) {

        try {
            // The first image is required: when its Base64 string is empty nothing is shared and
            // the handler is not completed; the second image is optional and stays null when
            // absent.
            int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String base64One = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(base64One)) {
                // Flag 0 is Base64.DEFAULT; BitmapFactory.decodeByteArray returns null for bytes
                // it cannot decode.
                byte[] in = Base64.decode(base64One, 0);
                Bitmap bitmapOne = BitmapFactory.decodeByteArray(in, 0, in.length);
                Bitmap bitmapTwo = null;
                String base64Two = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(base64Two)) {
                    byte[] inTwo = Base64.decode(base64Two, 0);
                    bitmapTwo = BitmapFactory.decodeByteArray(inTwo, 0, inTwo.length);
                }

                // This call sets no share JSON, unlike share and shareText; only the type, the
                // source title and the two bitmaps are passed.
                ShareManager.getInstance().setContext(mContext).setShareType(shareType).setSource(getContainer().getWebviewTitle())
                        .shareImages(bitmapOne, bitmapTwo, new UMShareListener() {

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception while decoding or configuring the share completes the handler with the
            // exception message wrapped between two decoded strings, so the page still gets an
            // answer.
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @JavascriptInterface
    public void showLoadingPage(final JSONObject data) throws JSONException {
        // Bridge calls run on a WebView thread rather than the UI thread, so container work is
        // posted; the container is fetched inside run so one collected in the meantime is skipped.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(final JSONObject data) throws JSONException {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(final JSONObject data) throws JSONException {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(final JSONObject data) throws JSONException {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject data) throws JSONException {
        // Null data is ignored; a missing flag key reads as false, and the flag is read before
        // posting so the runnable captures a final value.
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject data) throws JSONException {
        // Same pattern as enablePullToRefresh, routed to the container's reload-on-login setting.
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject data) {
        // Same null guard and false default, routed to the container's resume and pause handling.
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject data) {
        // Same pattern; the container method is spelled enableOnBackPressed, with a capital P.
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(final JSONObject data) throws JSONException {
        // Takes no parameters from data; only asks the container to start a refresh.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(final JSONObject data) throws JSONException {
        // Lets the page end a refresh started by the user or by pullToRefresh.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void close(final JSONObject data) {
        // Unlike the neighbouring container calls, this one runs directly on the calling thread
        // instead of being posted.
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject appInfoObj) {
        return ICocosBridgeHandle.sIsAppinstall(appInfoObj);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject arg) {
        ICocosBridgeHandle.sTosat(arg);
    }

    /**
     * Empty or missing text is ignored, so the clipboard is never overwritten with an empty
     * string.
     */
    @JavascriptInterface
    public void copyToClipboard(final JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        final String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside run because destory may clear the context between posting
                // and running.
                if (mContext == null) {
                    return;
                }
                // The cast requires the decoded service name to resolve to a ClipboardManager.
                ClipboardManager c = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                c.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(final JSONObject data, final CompletionHandler handler) throws JSONException {
        // Answers with one field holding the current clipboard text; if the context is gone or any
        // step throws, the handler is never completed.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager c = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), c.getText());
                    handler.complete(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject data) throws JSONException {
        // The whole request JSON is forwarded as text; its layout is interpreted by the container.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(data.toString());
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject data) {
        // Navigation goes through sLaunch, and once the target has been reached the current
        // container closes, so the launched page replaces this one.
        ICocosBridgeHandle.sLaunch(data, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject data) {
        // Every flag defaults to true, so keys missing from data leave that item enabled; with
        // null data the bean keeps its own defaults.
        SettingBean bean = new SettingBean();
        if (data != null) {
            boolean showPrivacy = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            bean.setShowPrivacy(showPrivacy);
            bean.setShowUserTerm(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowSDKList(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowPermission(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowRollback(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowFeedback(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowLogoutAccount(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            bean.setShowPushMessage(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }

        // The filled bean is passed on together with the context.
        com.polestar.core.support.functions.a.a(mContext, bean);
    }

    @Override
    @JavascriptInterface
    public void showLoading(JSONObject data) {
        // An activity is needed to host the dialog, so nothing is shown when the container is
        // gone.
        if(getContainer()!=null){
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, data);
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject data) {
        // Passes the dialog kept by showLoading, which may still be null if showLoading never ran.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    @JavascriptInterface
    public void bind(JSONObject data, CompletionHandler handler) {
        // Null data returns without completing the handler.
        if (data == null) {
            return;
        }

        // optString returns an empty string rather than null, so the equals calls are safe; a type
        // matching neither decoded value gets no answer.
        String type = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // When WeChat is not installed the page is answered right away with a decoded message
            // and a status of 0, and no login is attempted.
            if (!AppHelper.isWeixinInstalled(mContext)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
                return;
            }
            weixinAuthorize(mContext, handler);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The Alipay branch mirrors the WeChat one: answer with a decoded message and 0 when
            // the app is missing, otherwise start authorization.
            if (!AppHelper.isAlipayInstalled()) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
                return;
            }
            alipayAuthorize(mContext, handler);
        }
    }

    /**
     * onStart sends progress data without finishing the handler; onResult passes the login result
     * to the main service, whose success and failure callbacks finish it; onError finishes with
     * the message and 0.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().login(context, new ResultListener() {

            @Override
            public void onStart() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(obj.toString());
            }

            @Override
            public void onResult(ServiceResult serviceResult) {
                try {
                    // Only exceptions thrown synchronously by postEvent reach the catch below;
                    // asynchronous failures arrive through the error lambda instead.
                    ServiceRouter.getInstance().getMainService().postEvent(serviceResult, data -> completeSuccess(handler, data), error -> completeError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(obj.toString());
                }
            }

            @Override
            public void onError(String e) {

                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(obj.toString());
            }
        });
    }

    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        // Follows the same three-step handler protocol as weixinAuthorize, with the Alipay auth
        // result sent through requestAlipayAuth.
        ServiceRouter.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onStart() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(obj.toString());
            }

            @Override
            public void onResult(AlipayAuthBean alipayAuthBean) {
                try {
                    ServiceRouter.getInstance().getMainService().requestAlipayAuth(alipayAuthBean, data -> completeSuccess(handler, data), error -> completeError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(obj.toString());
                }
            }

            @Override
            public void onError(String e) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(obj.toString());
            }
        });
    }


    /**
     * Answers only a success status of 1; the JSON returned by the service is not passed on to the
     * page.
     */
    private static void completeSuccess(CompletionHandler handler, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    /**
     * Pairs the Volley error message with a status of 0, the same status used by every failure
     * path in bind.
     */
    private static void completeError(CompletionHandler handler, VolleyError error) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    @JavascriptInterface
    public void launchApp(JSONObject data, CompletionHandler handler) {
        // Exactly one completion is sent per call: 0 for null data or an empty package name,
        // otherwise 1 or 0 according to whether AppUtil.launchApp reported success.
        JSONObject obj = new JSONObject();
        if (data == null) {
            try {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            handler.complete(obj.toString());
            return;
        } else {
            String packageName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(packageName)) {
                boolean ret = AppUtil.launchApp(mContext, packageName);
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret ? 1 : 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(obj.toString());
            } else {//包名为空
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(obj.toString());

                return;
            }
        }
    }

    /**
     * Goes through the container, so it returns null once the container is collected.
     */
    protected Activity getActivity() {
        WebContainer bridgeActivity = getContainer();
        if (bridgeActivity != null) {
            return bridgeActivity.getActivity();
        }
        return null;
    }

    /**
     * destory nulls the reference itself, so this returns null after teardown as well as after
     * collection.
     */
    protected DWebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    @JavascriptInterface
    public void reload(final JSONObject data) throws JSONException {
        // Uses the one-argument MainHandler.post overload, unlike most container calls, which pass
        // false as a second argument.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings instead of a JSONObject; a null or whitespace-only key ends the call
     * before any download starts.
     */
    @JavascriptInterface
    public void downloadFile(String url, String key) {
        if (mContext == null) {
            return;
        }
        if (key == null || TextUtils.isEmpty(key.trim())) {
            return;
        }
        DownloadHelper.getInstance(mContext).startDownload(url, key, null, false);
        // The notification uses the app icon, the URL as its title, and the URL plus a decoded
        // suffix as its text.
        AppUtil.showNotification(R.mipmap.business_app_icon, mContext, url, url + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A Toast must be created on a thread with a Looper, so it is shown directly on the main
        // looper and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject data, CompletionHandler handler) {
        // Null data returns without completing the handler, although nothing from data is read.
        if (data == null) {
            return;
        }

        ServiceRouter.getInstance().getAccountService().login(new AccountCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Success answers the user id and status 1; onError answers only status 0 and
                // drops the message.
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.uid);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.complete(obj.toString());
            }

            @Override
            public void onError(String message) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(obj.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject data, CompletionHandler handler) {
        // Runs on the main thread and always completes, even if a put fails partway; the
        // container's path id is added only when the container exists and the id is non-empty.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getLastPageId());
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getLastPageName());
                    WebContainer container = getContainer();
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(obj.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject data, CompletionHandler handler) throws JSONException {
        // The page is answered first with 1 or 0; only after that is the raw boolean reported to
        // Sensors Analytics under a decoded event name.
        JSONObject obj = new JSONObject();
        boolean enable = NotificationUtils.isNotificationEnabled(mContext);
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable ? 1 : 0);
        handler.complete(obj.toString());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
        // Opens the system notification settings and sends no result back.
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(final JSONObject data) throws JSONException {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read inside run; an empty URL or a destroyed context skips the load, and the
                // page gets no callback either way.
                String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the image as a Bitmap, then saveImageToGallery stores it with a
                    // toast and picks the format from this URL.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget() {
                                // The raw SimpleTarget hands over an Object, so it is cast to
                                // Bitmap before saving.
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    onPictureReady((Bitmap) resource, transition);
                                }

                                public void onPictureReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(resource, url, true);
                                }
                            });
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(final JSONObject data, final CompletionHandler handler) throws JSONException {
        // Decoding and saving run through postBackground so large Base64 payloads stay off the UI
        // thread.
        MainHandler.postBackground(new Runnable() {
            @Override
            public void run() {
                String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                JSONObject obj = new JSONObject();
                // Empty text gets no answer; success answers 1, and any exception during decoding
                // or saving answers 2.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        byte[] in = Base64.decode(text, 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(in, 0, in.length);
                        // An empty URL is passed, so the format comes from the same suffix test in
                        // saveImageToGallery, and no toast is shown.
                        saveImageToGallery(bitmap, "", false);
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(obj.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a file name from the picture directory and the current time in milliseconds, then
     * appends an extension chosen from the URL's ending.
     */
    private void saveImageToGallery(Bitmap bitmap, String url, boolean showToaster) {
        if (mContext == null) {
            return;
        }
        // For example, a clock reading of 123456 gives PICTURE_DIR/123456 plus an extension, and
        // 123456 is also passed separately as the timestamp argument.
        String timeStamp = "" + System.currentTimeMillis();
        String fileName = FilePaths.PICTURE_DIR + File.separator + timeStamp;
        Bitmap.CompressFormat format;
        // URLs ending with the decoded suffix are saved as PNG; every other URL is saved as JPEG
        // with a different decoded extension.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }
        FileUtils.saveImageToGallery(mContext, bitmap,
                showToaster, fileName, timeStamp, format);
    }

    @JavascriptInterface
    public void launchMini(JSONObject data) throws JSONException {
        // A missing name falls back to NetConstants.DEFAULT_USER_NAME, and a missing or empty id
        // leaves the request path unset.
        String id = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String name = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.DEFAULT_USER_NAME);
        int type = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt gives 0 when the type is absent, so 0 is mapped to the release program type; any
        // other integer is sent unchanged.
        if (type == 0) {
            type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }

        // A WeChat API instance is created on each call with the app id from NetConstants, and the
        // request is sent without any callback to the page.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, NetConstants.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = name;
        if (!TextUtils.isEmpty(id)) {
            req.path = id;
        }

        req.miniprogramType = type;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject data) throws JSONException {
        // Same null guard and false default as the other toggles, routed to the container's ad SDK
        // statistics setting.
        if (data == null) {
            return;
        }
        final boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }


    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject adInfo, CompletionHandler handler) {
        // Returns immediately when AppSettings reports its feature as enabled; like the other
        // early returns here, this leaves the handler uncompleted.
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if (getActivity() == null || adInfo == null) {
            return;
        }

        MainHandler.post(() -> {
            if (mVideoAdSupport == null) {
                // Created once and reused, so every later loadAdSdk call and showAd call share
                // this bridge and its activity.
                mVideoAdSupport = new FeedAdBridge(getActivity());
            }
            try {
                // The task is created before loadAd so it can serve as the callback, and the
                // returned worker is stored into it afterwards; a status that arrives before
                // setAdWorker finds no worker, so fillAdInfo adds nothing.
                BaseAdTask task = new BaseAdTask() {
                    @Override
                    public void onAdStatus(JSONObject json) {
                        reportAdResult(json, handler);
                    }
                };
                // Exceptions from loading are swallowed, leaving the page without any status for
                // this request.
                task.setAdWorker(mVideoAdSupport.loadAd(adInfo, task));
            } catch (Exception e) {
            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject adInfo) {
        // Several guards run before posting; a call made while mAdLoading is true, after teardown,
        // or without a feed container view is dropped silently.
        if (isDestory) {
            return;
        }

        if (mAdLoading) {
            return;
        }
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if (adInfo == null) {
            return;
        }

        WebContainer container = getContainer();
        if (container == null) {
            return;
        }
        // The container supplies the view that hosts feed ads; without it there is nowhere to
        // render, so loading is skipped.
        FeedAdContainerView view = container.getFeedAdContainer();
        if (view == null) {
            return;
        }

        MainHandler.post(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdDisplaySupport(view, getActivity());
            }
            try {
                // Feed ad statuses are only enriched by fillAdInfo; unlike loadAdSdk, nothing here
                // sends them to the page.
                BaseAdTask task = new BaseAdTask() {
                    @Override
                    public void onAdStatus(JSONObject json) {
                        fillAdInfo(json);
                    }
                };
                task.setAdWorker(mFeedAdDisplaySupport.loadAd(adInfo, task));
            } catch (Exception e) {
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showAd(final JSONObject adInfo) {
        // showAd needs a prior loadAdSdk, because mVideoAdSupport is created only there.
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if (mVideoAdSupport == null || adInfo == null) {
            return;
        }

        MainHandler.post(() -> {
            try {
                // Any earlier tip view is dismissed first; a new one is created only when a
                // decoded key in adInfo holds a non-empty value.
                destoryAdTipView();
                String adTip = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adTip,
                            adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""),
                            adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }

                // After the video ad is shown, the tip text and a value of -1 are sent to the page
                // by loading a JavaScript URL.
                mVideoAdSupport.showAd(adInfo);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView dWebView = getWebView();
                if (dWebView != null) {
                    // The script is a decoded prefix, the JSON text and a decoded suffix; the same
                    // string is also given to SensorsDataAutoTrackHelper.loadUrl2 with the web
                    // view.
                    final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    dWebView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView,js);
                }
            } catch (Exception e) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject data) throws JSONException {
        j.a(mContext, data.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject data) throws JSONException {
        // Passes only one decoded field of data as a string.
        j.k(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject data, CompletionHandler handler) throws JSONException {
        // Null data returns without completing the handler.
        if (data == null) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(data);
                }

                try {
                    JSONObject obj = new JSONObject();
                    // Both heights are converted to dp before being returned: the status bar
                    // height from DeviceInfo and the action bar height from a dimension resource.
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(DeviceInfo.getStatusBarHeight(mContext)));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject adInfo) {
        // Requires a prior loadAdView, because only that call creates mFeedAdDisplaySupport; the
        // container must also still exist.
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if (isDestory) {
            return;
        }

        if (mFeedAdDisplaySupport == null || adInfo == null) {
            return;
        }

        if (getContainer() == null) {
            return;
        }
        MainHandler.post(() -> {
            try {
                mFeedAdDisplaySupport.showAd(adInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(final JSONObject adInfo) {
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        // Mirrors showAdView but has fewer guards, so a hide request can still reach an existing
        // display support.
        if (mFeedAdDisplaySupport == null || adInfo == null) {
            return;
        }

        MainHandler.post(() -> {

            try {
                mFeedAdDisplaySupport.hideAd(adInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @JavascriptInterface
    public void preloadAdDialog(final JSONObject data) throws JSONException {
        if (AppSettings.getInstance().isFeatureEnabled()) {
            return;
        }

        if (data == null) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }

                // The position id is read on the main thread; the view is attached to the current
                // activity on each call before the banner loads, which lets a reused view follow a
                // new activity.
                String positionId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadBanner(positionId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject data, final CompletionHandler handler) {

        // The handler is completed only when a dialog button is clicked, with the button text;
        // parse or bind failures are logged and the page gets no answer.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }

                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());

                    // fastjson maps the request JSON directly onto AdDialogBean, so the page's
                    // field names must match that bean.
                    AdDialogBean model = JSON.parseObject(data.toString(), AdDialogBean.class);
                    mAdDialogView.bindData(model, new AdDialogView.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(String buttonText) {

                            JSONObject obj = new JSONObject();
                            try {
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonText);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(obj.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(final JSONObject data) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only hides the view; it stays in mAdDialogView for reuse by later preload or
                // show calls.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);
    }

    /**
     * The flag is set first so runnables already queued that check isDestory bail out; then
     * references are dropped and every ad worker in both maps gets O() called on it.
     */
    public void destory() {
        isDestory = true;
        // containerReference is left in place, so getContainer can still return a live container
        // after teardown.
        webViewReference = null;
        mContext = null;
        // ShareManager is a singleton given this context by the share calls, so its reference is
        // cleared here too.
        ShareManager.getInstance().clearContext();
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.O();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (adWorker != null) {
                    adWorker.O();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Shared by showAd and destory; nulling the field makes repeated calls harmless.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject data, CompletionHandler handler) {
        // The handler travels inside a LaunchStatusEvent on the default EventBus; this method
        // never completes it itself.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @JavascriptInterface
    public void cocosMainPageReady(JSONObject json) {
        // A sticky post stays with the EventBus, so subscribers that register after this call
        // still receive the latest ConfigEvent.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ConfigEvent());
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject arg) {
        // Synchronous form; getNetworkStateCompletionHandler returns the same string through a
        // callback instead.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler) {
        String networkState = ICocosBridgeHandle.sGetNetworkState();
        handler.complete(networkState);
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject) {
        // Removing the old listener first keeps at most one registration from this bridge, so
        // pages calling this repeatedly do not receive duplicate notifications.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // A single JSON object is shared by both callbacks, and each state change overwrites the
        // same decoded key before the object is sent.
        JSONObject param = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The web view is fetched at event time because destory may have cleared it; when
                // it is gone, the event is dropped.
                DWebView webView = getWebView();
                if (webView != null) {
                    final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        // Removes whichever listener was registered last; destory does not do this itself.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * 打开外部浏览器
     *
     * @param data    参数
     * @param handler 回调
     */
    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject data, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mContext, data, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(final JSONObject data, final CompletionHandler handler) {
        // Returned in pixels as BarUtils reports it, unlike updateCoveredTitleBar and notchHeight,
        // which convert heights to dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject jsonObject) {
        // If the manufacturer name starts with a decoded prefix and no notch height was found, the
        // status bar height converted to dp is returned instead; otherwise the value from
        // sNotchHeight is returned unchanged.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (NetConstants.MANUFACTURER.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && notchHeight == 0) {
            return DisplayUtils.pxToDp(BarUtils.getStatusBarHeight());
        } else {
            return notchHeight;
        }
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject jsonObject) {
        // The answer comes from AppSettings.consumeFirstRun instead of any ad state in this class.
        return AppSettings.getInstance().consumeFirstRun();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject json) {
        ICocosBridgeHandle.sDownloadApk(json);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject json, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(json, completionHandler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject json, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(json, completionHandler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject json) {
        return ICocosBridgeHandle.sSaveDateForCompress(json);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject json) {
        ICocosBridgeHandle.sVibrate(json);
    }

    @JavascriptInterface
    public String value(JSONObject jsonObject) {
        // Lowercases the input text and wraps it in a decoded prefix and suffix before hashing;
        // for an input of "AbC", prefix + "abc" + suffix is hashed.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String mmm = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = mmm + text.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The MD5 string is lowercased as well, so the page receives a lowercase result whatever
        // case Md5Utils uses.
        return Md5Utils.stringMd5(value).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject jsonObject) {
        // new Handler() binds to the looper of the calling thread, and checkPermission runs on a
        // later pass of that looper.
        new Handler().post(MustCheckPermissionActivity::checkPermission);
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject jsonObject) {
        return UsageTimer.getInstance().getTotalTime();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject) {
        // The natural channel always answers true; other channels answer true only when
        // FeatureSwitch is on and the config value, with a decoded default, parses as true
        // (Boolean.parseBoolean accepts only "true", ignoring case).
        if (TextUtils.equals(ChannelProvider.getChannel(AppHelper.getApplication()), NetConstants.NATURAL_CHANNEL)) {
            return true;
        }
        return FeatureSwitch.isEnabled()
                && Boolean.parseBoolean(ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 显示封面级Loading
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // The text defaults to a decoded string, the back flag to true and the progress display to
        // false.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean backFlag = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean showProgress = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (coverPageLoadingDialog != null) {
            // The dismiss lambda reads the field when it runs, not when it is posted, so it acts
            // on whatever dialog is stored at that moment.
            MainHandler.post((() -> coverPageLoadingDialog.dismiss()));
        }
        MainHandler.post((() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), text, backFlag, showProgress);
            coverPageLoadingDialog.show();
        }));
    }

    /**
     * 隐藏封面级Loading
     */
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject jsonObject) {
        if (coverPageLoadingDialog != null) {
            MainHandler.post((() -> coverPageLoadingDialog.dismiss()));
        }
    }

    /**
     * 是否自然量渠道
     */
    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject jsonObject) {
        // The answer comes from AppSettings.hasPendingFlag, not from the channel comparison used
        // in isSkipAd.
        return AppSettings.getInstance().hasPendingFlag();
    }

    /**
     * 登出
     */
    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        j.g(getContainer().getActivity());
    }

    @JavascriptInterface
    public void onInputHeight(JSONObject jsonObject, CompletionHandler completionHandler) {
        // A second call replaces the stored handler without completing the old one, so only the
        // most recent page callback receives heights.
        inputHeightHandler = completionHandler;
        SoftInputUtils.setSoftInputListener(getActivity(), (keyboardHeight) -> {
            if (inputHeightHandler != null) {
                // Each height is sent as progress in dp, wrapped between decoded strings; a height
                // of 0 also hides the navigation bar.
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDp(keyboardHeight) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (keyboardHeight == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);//关掉底部导航栏显示
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject jsonObject) {
        // The final height comes from SoftInputUtils.getKeyboardHeight and, unlike the progress
        // values, is not converted to dp; clearing the handler afterwards makes any late listener
        // callback skip it.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        // The registration id is treated as JSON text: parsing it and serializing it again returns
        // the JSON only when it is valid, and null or unparseable input falls back to a decoded
        // default.
        String jsString = ServiceRouter.getInstance().getPushService().getRegistrationId();
        if (jsString != null) {
            try {
                JSONObject json = new JSONObject(jsString);
                return json.toString();
            } catch (Exception e) {

            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {
        // Both overridden callbacks only log a decoded message for each of the INSTALL, OPEN and
        // NO_APP types; nothing is sent back to the page.
        com.polestar.core.gdtcore.apk.b.a(new com.polestar.core.gdtcore.apk.a() {
            @Override
            public void a(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
            }
        });
    }

    /**
     * 加密
     */
    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        // Returns an empty string unless text and nonce are both non-empty and a logged-in user
        // with a non-empty token exists; the token and nonce are passed to AesCrypto.encrypt, and
        // any exception also yields an empty string.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String nonce = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(nonce)) {
            return "";
        }
        UserInfo userInfo = ServiceRouter.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.token)) {
            return "";
        }
        try {
            return AesCrypto.encrypt(text, userInfo.token, nonce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     */
    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        // Mirror of et with AesCrypto.decrypt, using the same token and nonce rules, so only the
        // same user's token and the same nonce reproduce the text.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String nonce = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(nonce)) {
            return "";
        }
        UserInfo userInfo = ServiceRouter.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.token)) {
            return "";
        }
        try {
            return AesCrypto.decrypt(text, userInfo.token, nonce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject json) {
        // Resolves an activity from the stored context before handing it to the main service.
        ServiceRouter.getInstance().getMainService().bindActivity(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject json) {
        if (json == null) {
            return;
        }
        // Logs the event, then offers it to the feed display support first; when that reports it
        // handled the event, the video bridge never sees it.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackGet(json)) {
            return;
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.trackGet(json);
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject json) {
        if (json == null) {
            return;
        }
        // Same routing as trackMGet: the feed support gets first refusal and the video bridge
        // handles the rest.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackPrepare(json)) {
            return;
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.trackPrepare(json);
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject param){
        StatisticsReporter.reportStageSix();
        // Reports a statistics stage and then asks VersionSyncManager to check the version with
        // the argument -2.
        VersionSyncManager.INSTANCE.checkVersion(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject param){
        // Returns early without an activity; the status bar change itself is posted, and
        // getActivity is called again when it runs.
        if(getActivity()==null){
            return;
        }
        MainHandler.post(()-> StatusBarHelper.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject param){
        if(getActivity()==null){
            return;
        }
        MainHandler.post(()-> StatusBarHelper.setDarkStatusBar(getActivity()));
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject param){
        // Answered synchronously from the calling thread, unlike the enable and disable calls,
        // which post their changes.
        return StatusBarHelper.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject param,CompletionHandler handler){
        // MmkvStore.load runs on CachedExecutor, off both the UI and bridge threads; org.json
        // drops a key whose value is null, so a null result answers an empty object.
        CachedExecutor.getInstance().execute(()->{
            String jsString = MmkvStore.load();
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),jsString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(obj.toString());
        });
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject param) throws JSONException {
        // Always returns an empty string and ignores the parameter.
        return "";
    }


    /**
     * As an inner class it can reach getWebView; it turns JsCallback string results into
     * JSONObject values, and subclasses decide in onAdStatus what to do with each status.
     */
    abstract class BaseAdTask implements JsCallback {
        protected AdWorker adWorker;

        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        public abstract void onAdStatus(JSONObject json);

        /**
         * A result that is not valid JSON is logged and dropped, so onAdStatus never sees it.
         */
        @Override
        public void call(String result) {
            try {
                onAdStatus(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The enriched status is sent both as progress data on the handler, which keeps it open
         * for further statuses, and as an injected script built from decoded prefix and suffix
         * strings.
         */
        public void reportAdResult(JSONObject json, CompletionHandler completion) {
            fillAdInfo(json);
            completion.setProgressData(json.toString());
            DWebView webView = getWebView();
            if (webView != null) {
                final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(webView, js);
            }

        }

        /**
         * Needs both the worker and its loader; a missing source leaves the source type null, and
         * org.json then removes that key instead of storing null.
         */
        public void fillAdInfo(JSONObject adInfo) {
            if (adWorker == null) {
                return;
            }
            AdLoader adLoader = adWorker.L();
            if (adLoader == null) {
                return;
            }
            AdSource source = adLoader.getSource();
            String adSource = null;
            if (source != null) {
                adSource = source.getSourceType();
            }
            String positionId = adLoader.getPositionId();
            try {
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                // With FeatureSwitch on, a non-empty cached value that differs from a decoded
                // sentinel is used; in every other case the value comes from the loader's ad info.
                if(FeatureSwitch.isEnabled()) {
                    String cacheEcpmValue = loadCachedValue();
                    if (!TextUtils.isEmpty(cacheEcpmValue) && !cacheEcpmValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEcpmValue);
                    } else {
                        adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                    }
                }else{
                    adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts from a decoded default and replaces it with the config value, whose own default
         * is "0"; if the lookup throws, the decoded default is returned.
         */
        private String loadCachedValue(){
            String ecpmValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            try{
                ecpmValue = ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }catch (Exception e){
                e.printStackTrace();
            }
            return ecpmValue;
        }

    }
}
