/*
 * Implements the bridge methods the game calls by name, each taking a JSONObject and, where it
 * answers asynchronously, a CompletionHandler, which are the two shapes CocosBridgeHandle.call
 * looks up. Most methods delegate to static helpers on ICocosBridgeHandle or to app services,
 * posting UI work to the main thread through MainHandler. Two ad helpers are created lazily on the
 * main thread: the feed ad support by loadAdView and the FeedAdBridge by loadAdSdk; their results
 * come back as strings that are wrapped in script text and evaluated on the game thread. The show
 * and hide methods do nothing until the matching load has run, and destroy marks any created
 * helper as destroyed.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplaySupport;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.GamePageHost;
import unnamed.LaunchStatusEvent;
import unnamed.MainHandler;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseBridgeHandle implements ICocosBridgeHandle {

    /**
     * Kept between calls so showLoading can hand the current dialog back to sShowLoading and
     * hideLoading can hide the one stored last.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Looked up once when the object is built and used for every script evaluation below.
     */
    private final ICocosService cocosService = ServiceRouter.getInstance().getCocosService();
    public CocosInterfaceImpl(GamePageHost gamePage) {
        super(gamePage);
    }


    @Override
    public String getPheadString(JSONObject param) {
        // The param is ignored; the result is the string form of the network parameters built for
        // the application context.
        return NetParams.buildParams(AppHelper.getApplication(), true).toString();
    }

    /**
     * Not an interface override, yet still reachable from the game because call looks methods up
     * by name.
     */
    public String getHost(JSONObject param) {
        return NetParams.getDefaultCode(FeatureSwitch.getInstance());
    }

    /**
     * Null until the first loadAdView runs its posted task; showAdView and hideAdView are no-ops
     * before then.
     */
    private FeedAdDisplaySupport mFeedAdDisplaySupport;

    @Override
    public void loadAdView(JSONObject param) {
        if (param != null && mGamePage != null) {
            MainHandler.post(() -> {
                // Created inside the posted task so construction happens on the main thread; later
                // loads reuse the same instance.
                if (mFeedAdDisplaySupport == null) {
                    mFeedAdDisplaySupport = new FeedAdDisplaySupport(mGamePage.getFeedAdContainer(), getActivity());
                }
                try {
                    // Each callback string is placed between a decoded prefix and suffix and
                    // evaluated on the game thread; the page is checked again because it may be
                    // gone when the ad responds.
                    mFeedAdDisplaySupport.loadAd(param, bridgCallBack -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGameThread(() -> {
                                cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        bridgCallBack + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    });
                } catch (Exception e) {
                }
            });
        }
    }

    @Override
    public void showAdView(JSONObject param) {
        // The null check happens on the calling thread before posting, so a show that arrives
        // before the first load's task has run is dropped.
        if (mFeedAdDisplaySupport != null && param != null) {
            MainHandler.post(() -> {
                mFeedAdDisplaySupport.showAd(param);
            });
        }
    }

    @Override
    public void hideAdView(JSONObject param) {
        if (mFeedAdDisplaySupport != null && param != null) {
            MainHandler.post(() -> {
                try {
                    mFeedAdDisplaySupport.hideAd(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Separate lazily created helper used only by loadAdSdk and showAd.
     */
    private FeedAdBridge mVideoAdSupport;

    @Override
    public void loadAdSdk(JSONObject param, CompletionHandler handler) {
        if (getActivity() != null && param != null) {
            MainHandler.post(() -> {
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new FeedAdBridge(getActivity());
                }
                try {
                    mVideoAdSupport.loadAd(param, bridgCallBack -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGameThread(() -> {
                                cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        bridgCallBack + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    });
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public void showAd(JSONObject param) {
        // Does nothing unless loadAdSdk has already created the helper.
        if (mVideoAdSupport != null && param != null) {
            MainHandler.post(() -> {
                try {
                    mVideoAdSupport.showAd(param);
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public String getNetworkState(JSONObject param) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject param, CompletionHandler handler) {
        // Same answer as getNetworkState, but delivered through the handler for callers that pass
        // a callback id.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject param, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), param, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject param, CompletionHandler handler) {
        MainHandler.post(() -> {
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler);
        });
    }

    @Override
    public void getLaunchStatus(JSONObject param, CompletionHandler handler) {
        // This method never completes the handler itself; the EventBus subscriber that receives
        // the event owns it and answers.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @Override
    public void close(JSONObject param) {
        MainHandler.post(() -> {
            mGamePage.getActivity().finish();
        });
    }

    @Override
    public void enableOnBackpressed(JSONObject param) {
        if (param == null) return;
        // A missing or non-boolean value is read as false.
        boolean value = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(() -> {
            mGamePage.enableOnBackPressed(value);
        }, false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject param) {
        if (param == null) return;
        boolean value = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MainHandler.post(() -> {
            mGamePage.callbackWhenResumAndPause(value);
        }, false);
    }

    @Override
    public boolean isAppInstall(JSONObject param) {
        return ICocosBridgeHandle.sIsAppinstall(param);
    }

    @Override
    public void toast(JSONObject param) {
        ICocosBridgeHandle.sTosat(param);
    }

    @Override
    public void launch(JSONObject param) {
        // Once navigation arrives at the target, this game page closes; close ignores its
        // argument, so null is fine.
        ICocosBridgeHandle.sLaunch(param, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                CocosInterfaceImpl.this.close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject param) {
        MainHandler.post(() -> {
            // The dialog is reassigned on the main thread with whatever sShowLoading returns,
            // which may reuse the one passed in.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, param);
        });
    }

    @Override
    public void hideLoading(JSONObject param) {
        MainHandler.post(() -> {
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject param) {
        return ICocosBridgeHandle.sGetItem(param);
    }

    @Override
    public boolean setItem(JSONObject param) {
        return ICocosBridgeHandle.sSetItem(param);
    }

    @Override
    public void removeItem(JSONObject param) {
        ICocosBridgeHandle.sRemoveItem(param);
    }

    @Override
    public double notchHeight(JSONObject param) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject param) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject param) {
        // The answer comes from AppSettings.consumeFirstRun, not from param.
        return AppSettings.getInstance().consumeFirstRun();
    }

    @Override
    public void downloadApk(JSONObject param) {
        ICocosBridgeHandle.sDownloadApk(param);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject param, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(param, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject param, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(param, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject param) {
        return ICocosBridgeHandle.sSaveDateForCompress(param);
    }

    @Override
    public void vibrate(JSONObject param) {
        ICocosBridgeHandle.sVibrate(param);
    }

    /**
     * Param must be non-null; a missing event name key yields an empty string and missing
     * properties yield null.
     */
    public void track(JSONObject param){
        SensorsDataAPI.sharedInstance()
                .track(param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , param.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; each ad helper is marked destroyed only if it was ever
        // created, and the references stay set.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.markDestroyed();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.markDestroyed();
        }
    }
}
