/*
 * Process-wide builder that shares a link, text or image through the Umeng share SDK and records
 * each share with Sensors Analytics. Callers set the context, payload, target type and source on
 * the singleton through chained setters, then call share, shareText or shareImages. Each share
 * method checks its inputs, builds a ShareAction, and lets selectPlatform pick the platform or
 * abort with a toast when the app is missing. It then attaches the media, calls doShare and tracks
 * an event with the type name and source. Settings persist on the singleton between calls until
 * overwritten, and clearContext drops the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.EventKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class ShareManager {

    /**
     * Platform codes for setShareType. TYPE_NONE matches no case in selectPlatform, so a share
     * with it runs with no platform set.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareManager instance;

    /**
     * Must be an Activity when a share runs, since every share method casts it. Held until
     * clearContext or the next setContext.
     */
    private Context context;
    private String shareJson;
    /**
     * Starts as TYPE_WEIXIN and keeps the last value set, across shares.
     */
    private int shareType = TYPE_WEIXIN;
    private ShareBean shareBean;
    private String source;

    /**
     * Each setter returns the singleton, so calls can be chained.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 设置 shareJson, shareBean 会根据 shareJson 进行解析
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        // Null or empty JSON leaves shareBean unchanged. Malformed JSON makes fastjson throw to
        // the caller after shareJson has already been stored.
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Does not touch shareJson, so shareText still refuses to run unless setShareJson was also
     * given a non-empty string.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * 分享
     */
    public void share(UMShareListener umShareListener) {
        // A link share needs both a context and a bean; otherwise it only logs.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The content is attached before it is filled, and buildWebContent later sets its media on
        // this same object.
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);

        ShareBean shareBean = this.shareBean;

        // A missing app stops the share before content is built, doShare is called or anything is
        // tracked.
        if (!selectPlatform(shareAction)) {
            return;
        }

        buildWebContent(content, shareBean);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        // The event is tracked right after doShare returns, so it records that a share was
        // started, whatever the listener later reports.
        JSONObject obj = new JSONObject();
        try {
            obj.put(EventKeys.SHARE_TYPE, getShareTypeName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    }

    /**
     * 分享文本
     */
    public void shareText(UMShareListener umShareListener) {
        // Unlike share, this also requires a non-empty shareJson, so a bean supplied only through
        // setShareBean is refused.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        // Sends the bean's content as plain text, with no ShareContent or media.
        shareAction.withText(shareBean.getContent());
        if (!selectPlatform(shareAction)) {
            return;
        }
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        JSONObject obj = new JSONObject();
        try {
            obj.put(EventKeys.SHARE_TYPE, getShareTypeName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    }

    /**
     * 分享图片
     */
    public void shareImages(Bitmap shareBitmap, Bitmap thumbBitmap, UMShareListener umShareListener) {
        // Only a context is required; shareBean and shareJson play no part in an image share.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        if (!selectPlatform(shareAction)) {
            return;
        }
        // The platform is chosen before the images are built, so a missing app skips building
        // them.
        buildImageContent(content, shareBitmap, thumbBitmap);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject obj = new JSONObject();
        try {
            obj.put(EventKeys.SHARE_TYPE, getShareTypeName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    }

    /**
     * 构建图片 content
     */
    public void buildImageContent(ShareContent content, Bitmap shareBitmap, Bitmap thumbBitmap) {
        // When no thumbnail is given, the full bitmap is reused as its own thumbnail.
        UMImage image = new UMImage(context, shareBitmap);
        if (thumbBitmap != null) {
            image.setThumb(new UMImage(context, thumbBitmap));
        } else {
            image.setThumb(new UMImage(context, shareBitmap));
        }
        content.mMedia = image;
    }

    /**
     * URL-decodes the bean's web URL with a charset name from StringDecoder. If decoding throws,
     * as with a null URL, the exception is printed and building continues with webUrl still null.
     * Title and description come from the bean, and a thumbnail is added only for a non-empty
     * iconUrl.
     */
    public void buildWebContent(ShareContent content, ShareBean shareBean) {
        String webUrl = null;
        try {
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }


    private boolean selectPlatform(ShareAction shareAction) {
        // Any type outside the five cases, such as TYPE_NONE or 6, matches nothing and returns
        // true with no platform set on the action.
        switch (shareType) {
            case TYPE_WEIXIN:
                if (AppHelper.isWeixinInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.isWeixinInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Name recorded in the analytics event. TYPE_QZONE has no case of its own, so it shares the
     * default branch with TYPE_NONE and unknown values.
     */
    private String getShareTypeName() {
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Drops the stored Activity, so the singleton no longer holds it. Share calls then log and
     * return until setContext is called again.
     */
    public void clearContext() {
        context = null;
    }
}
