/*
 * Banner-type loader that, as written, never fetches a banner: loading records failure code -100
 * and immediately hands over to the next source. Showing only changes the visibility of the banner
 * container from the worker params. attachBannerView hides that container while adding the view,
 * and doShow reveals it. Caching is refused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import com.syvetor.vipgift.StringDecoder;

/**
 * Still built by the factory for ad type 7 despite the deprecation marker.
 */
@Deprecated
public class BaiduBannerLoader extends AdLoader {
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private AdView adView;
    public BaiduBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
    }

    /**
     * Records the failure statistic first and then calls loadNext, so every load attempt on this
     * loader ends as a failure and passes control on.
     */
    @Override
    protected void loadAfterInit() {
        long l = System.currentTimeMillis();
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666043L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Adds adView sized to fill the container but leaves the container GONE, so nothing appears
     * until doShow sets it VISIBLE.
     */
    private void attachBannerView() {
        long l = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666043L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only reveals the container and adds no view, so attachBannerView has to run first for
     * anything to be shown.
     */
    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666043L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that results from this loader can't be cached.
     */
    @Override
    public boolean isSupportCache() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666043L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Only delegates to AdLoader; adView isn't removed from the banner container here.
     */
    @Override
    public void destroy() {
        long l = System.currentTimeMillis();
        super.destroy();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666043L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
