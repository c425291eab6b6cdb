/*
 * Adapts a Kuaishou KsNativeAd to the BaseAdView contract. Most values come from the ad held in
 * data: the getters return its app name, description, icon URL, image URLs, action text, ad source
 * and a muted video view, with fallback text for an empty action description. Click and show
 * events reach the base class through the listener registered in onBindViews, which onBindView
 * also reaches, with a one-item list, when a reflective lookup on BaseAdView finds no matching
 * method. Every method times itself and prints only when the elapsed milliseconds exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouAdWrapper extends BaseAdView<KsNativeAd> {
    public KuaishouAdWrapper(KsNativeAd data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    protected void onBindView(ViewGroup convertView, View view) {
        long start = System.currentTimeMillis();
        boolean found = false;

        // Only bind the single view here when the base class lacks the list overload
        try {
            // getDeclaredMethod searches only methods declared directly on BaseAdView, by the name
            // from StringDecoder.decode and the parameters (ViewGroup, List); inherited methods do
            // not count.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            found = true;
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        // When the lookup succeeded this method binds nothing and returns after the timing check.
        if (!found) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a list so both binding paths register through onBindViews,
            // e.g. one image view becomes a one-element click list.
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            onBindViews(convertView, viewList);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onBindViews(ViewGroup convertView, List<View> clickViews) {
        long start = System.currentTimeMillis();
        // With no ad, a null list or an empty list, binding is skipped entirely: no listener is
        // registered, so no clicks or shows are reported.
        if  (data != null && clickViews != null && clickViews.size() > 0) {
            // A missing container is derived from the first click view: the view itself if it is a
            // ViewGroup, otherwise its parent cast to ViewGroup, otherwise null; e.g. a lone
            // TextView inside a FrameLayout yields that FrameLayout.
            if (convertView == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    convertView = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    convertView = (ViewGroup) firstView.getParent();
                } else {
                    convertView = null;
                }
            }
            // The listener turns SDK callbacks into base-class events, clicks into postClicked and
            // impressions into postShowed; the three download-dialog callbacks do no work.
            data.registerViewForInteraction(convertView, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665512L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postShowed();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665512L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665512L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // Returns false in every case, and the passed click listener is never invoked
                    // here.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665512L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665512L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void loadAd() {
        // Has no body beyond the timing check; the KsNativeAd is supplied to the constructor
        // instead of being loaded here.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Returns the id of the drawable sceneadsdk_kuaishow_ks_ad_tag from the Kuaishou core R
        // class.
        int adTag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adTag;
    }

    @Override
    public String getAdType() {
        long start = System.currentTimeMillis();
        // Passes through the ad's app name with no fallback, unlike getTitle.
        String appName = data.getAppName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return appName;
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        String adDescription = data.getAdDescription();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adDescription;
    }

    @Override
    public String getSourceName() {
        long start = System.currentTimeMillis();
        // Passes through the ad's app icon URL as is.
        String appIconUrl = data.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return appIconUrl;
    }

    @Override
    public List<String> getKeywords() {
        long start = System.currentTimeMillis();
        // extraKeys is filled once and cached, so later calls return the same list and never
        // reread data's images; a null image list leaves an empty list rather than null.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            if (imageList!= null) {
                for (KsImage ksimage : imageList) {
                    extraKeys.add(ksimage.getImageUrl());
                }
            }
        }
        List<String> keys = extraKeys;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return keys;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String actionDescription = data.getActionDescription();
        // TextUtils.isEmpty is true for both null and an empty string, so either case gets the
        // fixed fallback from StringDecoder.decode.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return actionDescription;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        int interactionType = data.getInteractionType();
        boolean valid = false;
         // Only interaction type 1 counts as valid; every other value, including 0, returns false.
         if   (interactionType == 1) {
              valid = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return valid;
    }


    @Override
    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String adSource = data.getAdSource();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSource;
    }

    @Override
    public String getAppId() {
        long start = System.currentTimeMillis();
        // The id is a fixed value from StringDecoder.decode and is not read from the ad.
        String appId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return appId;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Sound is turned off in the play config before the video view is requested, so the
        // returned view is built with sound disabled.
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        View videoView = data.getVideoView(com.polestar.core.adcore.core.j.j(), playConfig);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return videoView;
    }

    /**
     * Returns the wrapped KsNativeAd itself and posts no click event.
     */
    public KsNativeAd notifyClicked() {
        long start = System.currentTimeMillis();
        KsNativeAd nativeAd = data;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665513L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return nativeAd;
    }

}
