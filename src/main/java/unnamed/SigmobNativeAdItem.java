/*
 * Wraps one WindNativeAdData so the framework's native ad view can show it and report its events.
 * createMediaView builds a centred MediaViewLayout and chooses image or video mode from the ad's
 * pattern type. onBindViews then registers the clickable views with the SDK and binds either the
 * created ImageView or the media view. Those fields are shared state, so onBindViews depends on
 * createMediaView having run first. Exposure and click callbacks go to postShowed and postClicked,
 * and SDK render errors go to the listener's onAdShowFailed. The getters return the SDK's title,
 * description, icon URL and CTA text under the framework's accessor names.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.view.media.MediaViewLayout;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapped WindNativeAdData is reached through the inherited data field, and event reporting
 * uses the inherited listener.
 */
public class SigmobNativeAdItem extends BaseAdView<WindNativeAdData> {
    /**
     * Holds the single ImageView created for pattern types 2 and 3; null for every other type,
     * which makes onBindViews skip image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Container built by createMediaView and returned by getAdView; null until that method runs.
     */
    private MediaViewLayout mediaViewLayout;
    /**
     * True only for pattern type 1; it makes onBindViews bind the media view instead of images.
     */
    private boolean videoMode;

    public SigmobNativeAdItem(WindNativeAdData windNativeAdData, IAdListener iAdListener) {
        super(windNativeAdData, iAdListener);
    }

    @Override
    protected void onBindViews(ViewGroup viewGroup, List<View> list) {
        // Registers the root view with the SDK; the same list is passed in both view-list
        // positions, and the listener turns SDK events into framework callbacks.
        long currentTimeMillis = System.currentTimeMillis();
        ((WindNativeAdData) this.data).bindViewForInteraction(viewGroup, list, list, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The SDK's exposure event is the point at which this ad counts as shown.
                SigmobNativeAdItem.this.postShowed();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666308L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Click reporting comes from the SDK's own click detection on the registered
                // views.
                SigmobNativeAdItem.this.postClicked();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666308L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // With no listener the error is dropped. A listener that is an IAdListener2
                // receives the SDK error code and message as an ErrorInfo; any other listener gets
                // the plain onAdShowFailed call.
                if (SigmobNativeAdItem.this.listener != null) {
                    if (SigmobNativeAdItem.this.listener instanceof IAdListener2) {
                        ((IAdListener2) SigmobNativeAdItem.this.listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        SigmobNativeAdItem.this.listener.onAdShowFailed();
                    }
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666308L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Detail show and dismiss events are received here, and neither triggers any framework
            // callback.
            @Override
            public void onAdDetailShow() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666308L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666308L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Image binding runs only when createMediaView made an ImageView, and it is passed
        // together with the argument 0.
        if (this.imageViews != null) {
            ((WindNativeAdData) this.data).bindImageViews(this.imageViews, 0);
        }
        // In video mode mediaViewLayout must already exist, or this dereference fails. That is
        // another reason createMediaView has to come first.
        if (this.videoMode) {
            this.data.bindMediaView(this.mediaViewLayout.a(), new WindNativeAdData.NativeADMediaListener() {
                // Every video callback in this listener only measures its own run time; none of
                // them forwards anything to the framework.
                @Override
                public void onVideoLoad() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621666308L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prepares the view state that onBindViews uses and must be called with the showing Activity
     * before the ad is rendered.
     */
    void createMediaView(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // A new container is created on each call, so getAdView returns the most recent one.
        this.mediaViewLayout = new MediaViewLayout(activity);
        // Full width (MATCH_PARENT) with wrap-content height (WRAP_CONTENT), and gravity 17 is
        // Gravity.CENTER, so the media sits centred inside its FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        this.mediaViewLayout.setLayoutParams(layoutParams);
        int adPatternType = ((WindNativeAdData) this.data).getAdPatternType();
        // Pattern types 2 and 3 take the image path. Type 1 takes the video path. Any other type
        // changes neither imageViews nor videoMode, so only the interaction binding happens.
        if (adPatternType == 3 || adPatternType == 2) {
            ImageView imageView = new ImageView(activity);
            this.imageViews = new ArrayList<>();
            this.imageViews.add(imageView);
            // The ImageView is added full width with wrap-content height to the view returned by
            // mediaViewLayout.a().
            this.mediaViewLayout.a().addView(imageView, -1, -2);
            this.videoMode = false;
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 1) {
            this.videoMode = true;
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Destroys the wrapped SDK data instead of loading; any exception from destroy is
        // swallowed so the call never propagates it.
        if (this.data != null) {
            try {
                this.data.destroy();
            } catch (Exception e) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a drawable resource id under the layout-id accessor.
        int i = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the ad's title from the SDK data; getPlacementId below returns the same value.
        String title = ((WindNativeAdData) this.data).getTitle();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the ad's description text.
        String desc = ((WindNativeAdData) this.data).getDesc();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the ad's icon URL.
        String iconUrl = ((WindNativeAdData) this.data).getIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getKeywords() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Keywords are always null, so callers must handle a null list.
        return null;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String ctaText = ((WindNativeAdData) this.data).getCTAText();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports false on every call, whatever the state of the ad data.
        return false;
    }

    @Override
    public String getPlacementId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same SDK title value that getAdType returns.
        String title = ((WindNativeAdData) this.data).getTitle();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAppId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a fixed string produced by StringDecoder; the ad data plays no part.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the container from createMediaView, or null if it has not run yet.
        MediaViewLayout mediaViewLayout = this.mediaViewLayout;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666308L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaViewLayout;
    }
}
