/*
 * Adapts an openadsdk TTNativeAd to BaseAdView. The constructor attaches a download tracker, and
 * onBindViews registers the click views so that clicks and impressions reach postClicked and
 * postShowed. The getters hand back fields of the ad whose meaning differs from the accessor
 * names: title, description, icon URL, button text and source.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染(信息流/原生/Draw)广告的数据包装
 */
public class TtNativeAdWrapper extends BaseAdView<TTNativeAd> {

    public TtNativeAdWrapper(TTNativeAd data, IAdListener listener, AdLoader adLoader) {
        super(data, listener);
        // Attached at construction, before any binding, so download events from the ad reach an
        // AppDownloadTracker built on this adLoader.
        data.setDownloadListener(new AppDownloadTracker(adLoader));
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        // Without a container or at least one click view nothing is registered, and the ad then
        // gets no click or show callbacks.
        if (container == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        // The creative-view list is passed empty, and both onAdClicked and onAdCreativeClick
        // report the same click.
        data.registerViewForInteraction(container, clickViews, new ArrayList<>(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                postClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                postClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                postShowed();
            }
        });
    }

    @Override
    public void loadAd() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getAdType() {
        // Returns the ad's title text, not a type code.
        return data.getTitle();
    }

    @Override
    public String getAdId() {
        return data.getDescription();
    }

    @Override
    public String getSourceName() {
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getKeywords() {
        // Built once from the image list and cached in extraKeys, so later calls return that same
        // list and do not see images that change after the first call.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            for (TTImage image : data.getImageList()) {
                extraKeys.add(image.getImageUrl());
            }
        }
        return extraKeys;
    }

    @Override
    public String getTitle() {
        return data.getButtonText();
    }

    @Override
    public boolean isValid() {
        // 4: 下载类广告
        return data.getInteractionType() == 4;
    }

    @Override
    public String getPlacementId() {
        return data.getSource();
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // Only a TTFeedAd supplies a ready-made view; any other native ad gives null.
        return data instanceof TTFeedAd ? ((TTFeedAd) data).getAdView() : null;
    }
}
