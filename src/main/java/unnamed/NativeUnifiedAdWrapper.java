/*
 * Adapts one native unified ad object from the qq.e ad SDK to BaseAdView, so the base class can
 * show it, bind it to views and read its fields. Binding goes through onBindViews, which finds or
 * creates a NativeAdContainer and registers the click views with the SDK. It then forwards SDK
 * exposure and click events to postShowed and postClicked, and reports SDK errors to
 * StatisticsReporter with the position, scene and slot ids. getAdView and onBindViews share the
 * mediaView field: video is bound only if getAdView created the MediaView before the bind ran. The
 * remaining getters map ad data fields onto base-class accessors whose names do not match the
 * fields they return.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument makes the inherited data field a NativeUnifiedADData. Most getters below
 * dereference data without a null check, so the wrapper needs a non-null ad object; loadAd is the
 * only method that tests it.
 */
public class NativeUnifiedAdWrapper  extends BaseAdView<NativeUnifiedADData> {
    /**
     * Computed once when the class loads. It is used as both the width and the height, in pixels,
     * of the placeholder click view that onBindViews adds when no NativeAdContainer is found.
     */
    private static final int clickViewSize = DensityUtil.dpToPx(15.0F);
    /**
     * These three ids are used only in onADError, as arguments to the statistics report.
     */
    private final String positionId;
    private final String sceneId;
    private final String slotId;
    /**
     * Stays null until getAdView sees ad pattern type 2. A non-null value is what makes
     * onBindViews bind video playback.
     */
    private MediaView mediaView;
    /**
     * May be null. onBindViews replaces null with default builder options at the first video bind
     * and stores them here for later binds.
     */
    private VideoOption videoOption;
    public NativeUnifiedAdWrapper(NativeUnifiedADData data, VideoOption videoOption, String positionId, String sceneId, String slotId, IAdListener adListener){
        super(data, adListener);
        this.positionId =  positionId;
        this.sceneId =  sceneId;;
        this.slotId = slotId;;
        this.videoOption = videoOption;
    }

    /**
     * Passes a null VideoOption, so default options are built the first time a video bind happens.
     */
    public NativeUnifiedAdWrapper(NativeUnifiedADData data, String positionIid, String scene, String slot, IAdListener adListener){
       this(data, null, positionIid, scene, slot, adListener);
    }

    @Override
    protected void onBindView(ViewGroup contanierView, View adView) {
        long stt = System.currentTimeMillis();
        boolean isImplementedNewMethod = false;
        // 通过反射检查基类中是否声明了多 View 绑定方法
        try {
            // getDeclaredMethod looks only at methods declared on BaseAdView itself, not inherited
            // ones. A missing method throws NoSuchMethodException, which is caught below and
            // leaves the flag false.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] { ViewGroup.class, List.class });
            isImplementedNewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Fallback path: wraps the single adView in a one-element list and sends it through
        // onBindViews, so both entry points share one bind path. When the lookup succeeds, this
        // method binds nothing itself.
        if(!isImplementedNewMethod) {
            AppLog.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adView);
            onBindViews(contanierView, clickableViews);
        }
        long count = System.currentTimeMillis() - stt;
        // The elapsed time is printed only when it exceeds this constant threshold. The same
        // pattern repeats in every method below.
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    @Override
    protected void onBindViews(ViewGroup containerView, List<View> clickableViews) {
        long stt = System.currentTimeMillis();
        // With a null container, or a null or empty list, nothing is bound and no event listener
        // is set, so no exposure or click reaches the base class.
        if(containerView == null || clickableViews == null || clickableViews.isEmpty()){
            long tt = System.currentTimeMillis() - stt;
            if(tt > 1686621667204L) {
                System.out.println(tt + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Context context = containerView.getContext();

        // Reuses a NativeAdContainer that already sits among the container's ancestors, if there
        // is one.
        NativeAdContainer nativeAdContainer = findAdContainer(containerView);
        List<View> finalClickViews;
        // With an existing container, the caller's clickable views are registered with the SDK
        // unchanged.
        if(nativeAdContainer != null) {
            finalClickViews = clickableViews;
        } else {
            // 未找到联盟容器时，自行包一层，并放入一个小的点击占位 View
            nativeAdContainer = new NativeAdContainer(context);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the new container fills containerView
            // in both directions.
            containerView.addView(nativeAdContainer, -1,  -1);
            View view = new View(context);
            finalClickViews = new ArrayList<>();
            finalClickViews.add(view);
            // In this branch the only view registered with the SDK is this 15dp placeholder; none
            // of the caller's views are registered.
            nativeAdContainer.addView(view, clickViewSize, clickViewSize);
            // Only the first clickable view gets a listener, and it replaces any listener already
            // set on that view. Its clicks are forwarded to the placeholder; the other list
            // entries get no listener here.
            clickableViews.get(0).setOnClickListener(v -> performClickAndTrack(view, v));
        }
        // Logs the size of the caller's list, not of finalClickViews. In the fallback branch they
        // differ: three caller views still log 3, while one view is registered.
        AppLog.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + clickableViews.size());
        // The SDK receives the container, null for its third argument, and the list chosen above.
        data.bindAdToView(context, nativeAdContainer, null, finalClickViews);

        // Set after bindAdToView. Exposure and click are forwarded to the base class's postShowed
        // and postClicked.
        data.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                long t = System.currentTimeMillis();
                postShowed();
                long count = System.currentTimeMillis() - t;
                if(count > 1686621667203L) {
                    System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADClicked() {
                long t = System.currentTimeMillis();
                postClicked();
                long count = System.currentTimeMillis() - t;
                if(count > 1686621667203L) {
                    System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long t = System.currentTimeMillis();
                String imp = StringDecoder.decode(new byte[] {}, new byte[] {});
                // The error text is the error code, a decoded separator and the error message,
                // joined in that order.
                String error = adError.getErrorCode() + imp + adError.getErrorMsg();
                // Uses the context from AppContextHolder rather than the container's context, and
                // type 1, together with the ids captured at construction.
                StatisticsReporter.getInstance(AppContextHolder.getContext()).report(1,positionId, sceneId, slotId, error);
                long count = System.currentTimeMillis() - t;
                if(count > 1686621667203L) {
                    System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADStatusChanged() {
                // A status change triggers no action beyond the timing check.
                long t = System.currentTimeMillis();
                long count = System.currentTimeMillis() - t;
                if(count > 1686621667203L) {
                    System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // Video is bound only if getAdView already created mediaView. If getAdView has not run
        // before the bind, the ad is bound without video.
        if(mediaView != null) {
            if(videoOption == null){
                // Default options are built once and kept in the field, so later binds reuse them.
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below does nothing except the timing check; video events are
            // not passed on to the base class or the listener.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long t = System.currentTimeMillis();
                    long count = System.currentTimeMillis() - t;
                    if(count > 1686621667204L) {
                        System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        long count = System.currentTimeMillis() - stt;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 点击第一个可点击 View 时，转发点击到占位 View，并上报点击埋点
     * @param view 占位 view
     * @param v 被点击的 view
     */
    private static void performClickAndTrack(View view, View v) {
        long t = System.currentTimeMillis();
        // performClick calls whatever click listener is set on the placeholder and returns false
        // if there is none. Only then is the view the user actually touched passed to the Sensors
        // tracking helper.
        view.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 向上逐层查找父容器中的 NativeAdContainer
     * @param containerView  当前联盟父容器
     */
    private NativeAdContainer findAdContainer(ViewGroup containerView) {
        long t = System.currentTimeMillis();
        // The search starts at the container's parent, so a containerView that is itself a
        // NativeAdContainer is not found. With num running 0 to 5, at most six ancestors are
        // checked, from the parent up to the sixth level.
        int num = 0;
        ViewParent nativeAdContainer = containerView.getParent();
        while (num <= 5) {
            if (nativeAdContainer instanceof NativeAdContainer) {
                NativeAdContainer container = (NativeAdContainer) nativeAdContainer;
                long count = System.currentTimeMillis() - t;
                if(count > 1686621667204L) {
                    System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return container;
            }
            // Reaching the top of the view tree ends the search early, and the method returns
            // null.
            if (nativeAdContainer != null) {
                nativeAdContainer = nativeAdContainer.getParent();
            } else {
                break;
            }
            ++num;
        }
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public void loadAd() {
        long t = System.currentTimeMillis();
        // Destroys the current ad object and ignores any exception. It loads nothing new and keeps
        // the destroyed object in data.
        if(data != null) {
            try {
                data.destroy();
            } catch (Exception e) {}
        }
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getLayoutId() {
        long t = System.currentTimeMillis();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns 0, so no layout resource is supplied; the view comes from getAdView and the
        // container built in onBindViews.
        return 0;
    }

    @Override
    public String getAdType() {
        long t = System.currentTimeMillis();
        // Returns the app name from the MIIT info when it exists and is non-empty, and the ad
        // title otherwise. getAppMiitInfo is called up to three times.
        if(data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            long count = System.currentTimeMillis() - t;
            if(count > 1686621667204L) {
                System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return appName;
        }
        String title = data.getTitle();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return title;
    }

    @Override
    public String getAdId() {
        long t = System.currentTimeMillis();
        // Returns the ad's description text.
        String desc = data.getDesc();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return desc;
    }

    @Override
    public String getSourceName() {
        long t = System.currentTimeMillis();
        // Returns the ad's icon URL.
        String iconUrl = data.getIconUrl();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getKeywords() {
        long t = System.currentTimeMillis();
        // Built only on the first call and cached in the inherited extraKeys field. It holds the
        // image list when that list is non-empty, otherwise the single image URL. The cache is
        // never rebuilt.
        if(this.extraKeys == null){
            this.extraKeys = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if(imgList == null || imgList.isEmpty()) {
                this.extraKeys.add(data.getImgUrl());
            } else {
                this.extraKeys.addAll(imgList);
            }
        }
        // The cached list itself is returned, so changes a caller makes to it also change what
        // later calls return.
        List<String> extraKeys = this.extraKeys;
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extraKeys;
    }

    @Override
    public String getTitle() {
        long t = System.currentTimeMillis();
        // Returns a string from StringDecoder, not a field of the ad data.
        String desc = StringDecoder.decode(new byte[] {}, new byte[] {});
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return desc;
    }

    @Override
    public boolean isValid() {
        long t = System.currentTimeMillis();
        // Returns whether the ad is an app ad, so any other ad is reported as not valid.
        boolean appAd = data.isAppAd();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return appAd;
    }

    @Override
    public String getPlacementId() {
        long t = System.currentTimeMillis();
        // Returns the ad title, the same value getAdType falls back to.
        String title = data.getTitle();
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return title;
    }

    @Override
    public String getAppId() {
        long t = System.currentTimeMillis();
        // Like getTitle, returns a string from StringDecoder rather than ad data.
        String desc = StringDecoder.decode(new byte[] {}, new byte[] {});
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return desc;
    }

    @Override
    public View getAdView() {
        long t = System.currentTimeMillis();
        // Only pattern type 2 gets a view. The MediaView is created with the application context
        // once, then cached, so repeated calls return the same instance. Every other pattern type
        // gets null.
        if(data.getAdPatternType() == 2) {
            if(mediaView == null) {
                mediaView = new MediaView(AppContextHolder.getContext());
            }
            MediaView mediaView1 = mediaView;
            long count = System.currentTimeMillis() - t;
            if(count > 1686621667204L) {
                System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return mediaView1;
        }
        long count = System.currentTimeMillis() - t;
        if(count > 1686621667204L) {
            System.out.println(count + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }
}
