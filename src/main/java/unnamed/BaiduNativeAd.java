/*
 * Wraps a Baidu NativeResponse as a BaseAdView, mapping the response's fields onto the base
 * class's accessors and wiring its interaction callbacks. Binding runs from onBindView, which
 * falls back to onBindViews only when a reflective lookup on BaseAdView fails. onBindViews
 * registers the views with the response and turns its exposure and click callbacks into postShowed
 * and postClicked. The accessors read straight from the shared data field, while getKeywords and
 * getAdView cache their first result in extraKeys and videoView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdView<NativeResponse> {
    /**
     * Used only by getAdView, so the video view can be built lazily after construction.
     */
    private final Context context ;
    /**
     * Stays null until getAdView first sees a video URL with a positive duration; that instance is
     * then reused.
     */
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse baiduNativeAd, IAdListener adListener) {
        super(baiduNativeAd,adListener);
        this.context = context ;
    }

    @Override
    protected void onBindView(ViewGroup parent, View view) {
        boolean isOverride = false ;
        try {
            // getDeclaredMethod sees only methods declared on BaseAdView itself with a (ViewGroup,
            // List) signature. A match sets isOverride, and this method then does no binding of
            // its own.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}),ViewGroup.class,List.class);
            isOverride = true ;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup threw NoSuchMethodException, the single view is wrapped in a one-element
        // list so the list-based path binds it.
        if (!isOverride){
            AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onBindViews(parent,views);
        }
    }

    @Override
    protected void onBindViews(ViewGroup parent, List<View> views) {
        View view = parent;
        // Nothing is registered when data is null or the list is null or empty, so no show or
        // click events can follow.
        if (data != null && views != null && views.size() > 0) {
            // Without a parent, fall back to the first view or its parent
            if (parent == null) {
                View firstView = views.get(0);
                if (firstView instanceof ViewGroup) {
                    parent = (ViewGroup) firstView;
                    view = parent ;
                } else if (firstView.getParent() != null) {
                    parent = (ViewGroup) firstView.getParent();
                    view = parent ;
                } else {
                    parent = null ;
                    view = null ;
                }
            }
            // Effectively final copies, required because the anonymous listener below captures
            // them.
            ViewGroup finalParent = parent;
            View impressionView = view ;
            // The same list is passed as both view-list arguments, so every bound view takes part
            // in both roles.
            data.registerViewForInteraction(finalParent, views, views, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // The impression is recorded on the view resolved above before the base class
                    // is told the ad was shown.
                    data.recordImpression(impressionView);
                    postShowed();
                }

                @Override
                public void onADStatusChanged() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdClick() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Only this callback reaches postClicked; onAdUnionClick below just logs.
                    postClicked();
                }

                @Override
                public void onAdUnionClick() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADExposureFailed(int i) {

                }
            });
        }
    }

    @Override
    public void loadAd() {

    }

    @Override
    public int getLayoutId() {
        // Returns the mipmap resource sceneadsdk_module_baidu_ad_logo, not a layout.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getSubtitle() {
        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        return data.getBaiduLogoUrl();
    }

    //title
    @Override
    public String getAdType() {
        return data.getTitle();
    }

    //subtitle
    @Override
    public String getAdId() {
        return data.getDesc();
    }

    @Override
    public String getSourceName() {
        // The icon URL is exposed through the source-name accessor.
        return data.getIconUrl();
    }

    @Override
    public List<String> getKeywords() {
        // The list is built once and cached in extraKeys. A non-empty single image URL wins;
        // otherwise every multi-picture URL is copied. With neither, an empty list is cached and
        // the response is not queried again.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                extraKeys.add(data.getImageUrl());
            }else if(data.getMultiPicUrls()!=null&&data.getMultiPicUrls().size()>0){
                extraKeys.addAll(data.getMultiPicUrls());
            }
        }
        return extraKeys;
    }

    @Override
    public String getTitle() {
        // Action type 2 selects the baidu_ad_btn_ad_download string and any other type the detail
        // string. Both are read through AdConfigManager's context.
        if (isValid()) {
            return AdConfigManager.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download);
        }else {
            return AdConfigManager.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        }
    }

    @Override
    public boolean isValid() {
        return data.getAdActionType() == 2 ;
    }

    @Override
    public String getPlacementId() {
        // The brand name is exposed through the placement-id accessor.
        return data.getBrandName();
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public View getAdView() {
        // Only responses with a non-empty video URL and a duration above zero get a view. The
        // XNativeView is created, bound to data and rendered once, and the cached instance is
        // returned afterwards.
        if (!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0) {
            if (videoView == null) {
                videoView = new XNativeView(context);
                // 设置视频的进度条背景色
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(android.graphics.Color.GRAY);
                videoView.setProgressBackgroundColor(android.graphics.Color.BLACK);

                // 设置视频的进度条高度
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(data);
                videoView.render();
            }
            return videoView ;
        } else {
            // Image-only or zero-duration responses log and yield null, so callers must handle a
            // missing view.
            AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            return null ;
        }
    }
}
