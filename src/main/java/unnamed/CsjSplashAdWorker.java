/*
 * Loads a splash ad through the ad SDK's native loader, passes its load, show, click and close
 * events on to the IAdListener, and shows it in the banner container from AdWorkerParams.
 * createAdSlot2 builds the request slot for both loadAd and getBidToken, and a bid response in
 * bidAdm is attached when present. Once the ad renders, it is stored in splashAd, which doShow,
 * getNativeAdObject and getAdInfoJson all read, so they only have an ad after that callback. When
 * useIcon is set, doShow also registers a ClickEyeListener and attaches the shared
 * SplashClickEyeManager, which shrinks the splash into a floating view. That manager is released
 * from the close callback, the animation's completion or the floating view's close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.utils.SplashClickEyeManager;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onSplashRenderSuccess and null until then; doShow skips showing and
     * getAdInfoJson throws NullPointerException while it is null.
     */
    private CSJSplashAd splashAd;
    /**
     * Copied from the position config at construction and fixed afterwards; it picks the custom
     * slot in createAdSlot2 and turns on every floating-view step in doShow, logClickEyeState and
     * the close callback.
     */
    private final boolean useIcon;
    /**
     * Holds the SplashClickEyeManager singleton, assigned only in showClickEye, so
     * logClickEyeState reports nothing while it is still null.
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Keeps the listener registered on the ad reachable from this worker for as long as the worker
     * lives.
     */
    private ClickEyeListener clickEyeListener;

    /**
     * Returns the ad-info JSON read by reflection in getAdInfoJson; any reflection failure, or a
     * call before render success, is thrown to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject csplashAd = getAdInfoJson();
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csplashAd;
    }

    /**
     * Asks the SDK for a bidding token for the same slot that loadAd would request, so the token
     * matches the later bid load.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 3);
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    public CsjSplashAdWorker(Context ctx,
                             AdSource adSource,
                             PositionConfigBean.PositionConfigItem adConfigStrategy,
                             IAdListener adListener,
                             AdWorkerParams params,
                             String positionId) {
        super(ctx, adSource, adConfigStrategy, adListener, params, positionId);
        // isUseIcon is read once here; changing the config item later does not affect this worker.
        this.useIcon = adConfigStrategy.isUseIcon();
    }

    /**
     * Starts an async splash load; success is only reported to adListener once the ad has
     * rendered, and either failure callback moves on to the next source via loadNext.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        TTAdNative adNative = createAdNative();
        // The 5000 passed as the last argument is handed to the SDK together with the slot and
        // this listener.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // Load success alone is not reported; onAdLoaded waits for onSplashRenderSuccess, when
            // a showable ad exists.
            @Override
            public void onSplashLoadSuccess() {
                {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long delayTime = endTime-startTime;
                    if(delayTime > 1686621667188L) {
                        System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                {
                    long startTime = System.currentTimeMillis();
                    // loadNext runs before the failure is recorded, so the next source starts
                    // loading even if the statistics call below throws.
                    CsjSplashAdWorker.this.loadNext();
                    // The failure record joins the SDK error code and message with a decoded
                    // separator.
                    loadFailStat(String.valueOf(csjAdError.getCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long delayTime = endTime-startTime;
                    if(delayTime > 1686621667188L) {
                        System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // Render success is the point where the ad becomes usable: it is stored, its media
            // extra info is recorded, listeners are told it loaded, and the show, click and close
            // callbacks are wired up.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Must be stored before onAdLoaded fires, because a listener may call doShow
                    // straight away and doShow needs this field set.
                    splashAd = ad;
                    recordStatisticsIds(ad.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    // Only ads with interaction type 4 get an AppDownloadTracker bound to this
                    // worker; others get no download listener.
                    if (ad.getInteractionType() == 4) {  // 下载解决方案
                        ad.setDownloadListener(new AppDownloadTracker(CsjSplashAdWorker.this));
                    }

                    // The listener is set after onAdLoaded, so the event stream depends on the ad
                    // not being shown before this call returns.
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            {
                                long startTime = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                long endTime = System.currentTimeMillis();
                                long delayTime = endTime-startTime;
                                if(delayTime > 1686621667188L) {
                                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            {
                                long startTime = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long endTime = System.currentTimeMillis();
                                long delayTime = endTime-startTime;
                                if(delayTime > 1686621667188L) {
                                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // Every close calls logClickEyeState first, then maps closeType to a
                        // single listener call: 1, 3 and any unknown value call onAdClosed, while
                        // 2 and 4 call onVideoFinish instead and do not call onAdClosed.
                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            {
                                long startTime = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                                logClickEyeState();
                                if (closeType == 1) {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                } else if (closeType == 2 || closeType == 4) {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onVideoFinish();
                                    }
                                } else if (closeType == 3) {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                } else {
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                }
                                // With useIcon, the shared manager is released only if its
                                // floating view is not showing; if it is, the release is left to
                                // ClickEyeListener so the view stays alive.
                                boolean showing = SplashClickEyeManager.getInstance().isShowing();
                                if (useIcon && ! showing) {
                                    SplashClickEyeManager.getInstance().release();
                                }
                                long endTime = System.currentTimeMillis();
                                long delayTime = endTime-startTime;
                                if(delayTime > 1686621667188L) {
                                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });
                    long endTime = System.currentTimeMillis();
                    long delayTime = endTime-startTime;
                    if(delayTime > 1686621667188L) {
                        System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // Handled the same way as a load failure: the next source is loaded first, then the
            // SDK code and message are recorded.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                {
                    long startTime = System.currentTimeMillis();
                    CsjSplashAdWorker.this.loadNext();
                    loadFailStat(String.valueOf(csjAdError.getCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long delayTime = endTime-startTime;
                    if(delayTime > 1686621667188L) {
                        System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }, 5000);
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports the floating-view state at close: with useIcon and an attached manager it logs
     * isShowing as a warning and, in debug builds, shows a toast when it is false; without useIcon
     * it logs a debug line; with useIcon but no manager it does nothing.
     */
    private void logClickEyeState() {
        long startTime = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean showing = clickEyeManager.isShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + showing;
            AppLog.warn(null, msg);
            if (AdConfigManager.isDebug() && !showing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this worker as a splash source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Without useIcon the standard createAdSlot is used; with it, a custom slot is built whose
     * accepted image size comes from the banner container.
     */
    private AdSlot createAdSlot2() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder();
            // 1080x1920 is the default and stays in force only when there is no banner container.
            builder.setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A container that is not yet laid out reports 0 for width or height, e.g. 720x0,
                // so the app screen size is used instead of a zero size.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty bidAdm means a bid was won, so the slot loads that bid; a null or empty
            // value leaves a plain request.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }


            // Runs after the size and bid are set and before build, so anything
            // configureAdSlotBuilder sets also ends up in the slot.
            configureAdSlotBuilder(builder);

            adSlot = builder.build();
        } else {
            adSlot = createAdSlot();
        }
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Shows the rendered splash into the banner container; if the ad, params or container is
     * missing it silently does nothing.
     */
    @Override
    protected void doShow(Activity ctx) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            // The floating view can only be attached after showSplashView, because it uses the
            // splash view that call produces.
            if (useIcon) {
                AppLog.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                showClickEye(ctx, splashAd, splashAd.getSplashView());
            } else {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers a ClickEyeListener on the ad and attaches the singleton manager to the ad, its
     * splash view and the activity's decor view; returns early when there is no ad or splash view.
     */
    private void showClickEye(Activity ctx, CSJSplashAd splashAd, View splashView) {
        long startTime = System.currentTimeMillis();
        if (splashAd == null || splashView == null) {
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667189L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clickEyeListener = new ClickEyeListener(ctx, splashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeListener);
        // The singleton is stored in the field so logClickEyeState can later check whether the
        // floating view is showing.
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(splashAd, splashView, ctx.getWindow().getDecorView());
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads ad details that the SDK does not expose directly: it takes a field from the superclass
     * of the ad's runtime class, reads the inner object from it, then calls a no-argument method
     * declared on that object's class.
     */
    protected JSONObject getAdInfoJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // getDeclaredField only searches this one class, so the field must be declared on the
        // direct superclass of the ad's runtime class, not higher up.
        Class splashClass = splashAd.getClass().getSuperclass();
        Field implField = splashClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required because the field is not publicly accessible; without it get throws
        // IllegalAccessException.
        implField.setAccessible(true);
        Object impl = implField.get(splashAd);
        Class implClass = impl.getClass();
        Method infoMethod = implClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so a method returning any other type throws
        // ClassCastException.
        JSONObject adInfo = (JSONObject) infoMethod.invoke(impl);
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Returns the raw SDK ad, which is null until render success.
     */
    @Override
    protected Object getNativeAdObject() {
        long startTime = System.currentTimeMillis();
        Object adObject = splashAd;
        long endTime = System.currentTimeMillis();
        long delayTime = endTime-startTime;
        if(delayTime > 1686621667189L) {
            System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Drives the floating view: when the SDK reports it ready, it marks the manager ready and, if
     * animation is on, animates the splash view into the banner container, then shows the floating
     * view and releases the manager.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * A soft reference lets the activity be collected under memory pressure, so every use
         * checks get() for null.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View clickEyeView;
        /**
         * Taken from params.isShouldShowTTSplashAnim; when false the floating view is marked ready
         * but no animation or view is started here.
         */
        private boolean shouldShowAnim = false;

        public ClickEyeListener(Activity context, CSJSplashAd csjSplashAd,
                                ViewGroup bannerContainer, View view,
                                boolean shouldShowAnim) {
            activityRef = new SoftReference<>(context);
            this.splashAd = csjSplashAd;
            this.bannerContainer = bannerContainer;
            this.clickEyeView = view;
            this.shouldShowAnim = shouldShowAnim;
        }

        private void finishActivity() {
            long startTime = System.currentTimeMillis();
            if(activityRef.get() == null) {
                long endTime = System.currentTimeMillis();
                long delayTime = endTime-startTime;
                if(delayTime > 1686621667188L) {
                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667188L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * setReady is called before showClickEye, so the manager counts as ready even when
         * showClickEye returns early.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager.getInstance().setReady(true);
            showClickEye(csjSplashAd);
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667188L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667188L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Closing the floating view releases the shared manager outright, without checking whether
         * it is showing.
         */
        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isShowing();
            manager.release();
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667188L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns early when the activity has been collected, when the ad or container is missing,
         * or when animation is off.
         */
        private void showClickEye(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            if(activityRef.get() == null || splashAd == null || bannerContainer == null) {
                long endTime = System.currentTimeMillis();
                long delayTime = endTime-startTime;
                if(delayTime > 1686621667188L) {
                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if(! shouldShowAnim) {
                // 不播放动画
                long endTime = System.currentTimeMillis();
                long delayTime = endTime-startTime;
                if(delayTime > 1686621667188L) {
                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Animates the stored splash view into the banner container; only completion triggers
            // any work, progress updates are ignored.
            SplashClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, bannerContainer,
                    new SplashClickEyeManager.ClickEyeCallback() {
                        @Override
                        public void onProgress(int progress) {
                            {
                                long startTime = System.currentTimeMillis();
                                long endTime = System.currentTimeMillis();
                                long delayTime = endTime-startTime;
                                if(delayTime > 1686621667188L) {
                                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            {
                                long startTime = System.currentTimeMillis();
                                // The floating view is shown from the ad passed to the callback,
                                // then the manager is released, since this run is finished.
                                csjSplashAd.showSplashClickEyeView(bannerContainer);
                                SplashClickEyeManager.getInstance().release();
                                long endTime = System.currentTimeMillis();
                                long delayTime = endTime-startTime;
                                if(delayTime > 1686621667188L) {
                                    System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });
            long endTime = System.currentTimeMillis();
            long delayTime = endTime-startTime;
            if(delayTime > 1686621667188L) {
                System.out.println(delayTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
