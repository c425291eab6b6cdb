/*
 * Wraps one native video response from the Baidu mobads SDK as a BaseAdView. Each getter reads one
 * field of the response. onBindViews registers the caller's views with the response, so its click
 * and exposure callbacks reach the base class's postClicked and postShowed. getAdView builds,
 * fills and renders one XNativeView on its first call and returns that view afterwards. An
 * exposure is recorded against the same container that was registered for interaction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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

public class BaiduNativeVideoAd extends BaseAdView<NativeResponse> {
    /**
     * Used only by getAdView to construct the video view.
     */
    private Context context;
    /**
     * Created on the first getAdView call and reused after that, so the response is attached and
     * rendered once.
     */
    private XNativeView nativeView;
    public BaiduNativeVideoAd(Context context, NativeResponse baiduNativeResponse, final IAdListener listener) {
        super(baiduNativeResponse, listener);
        this.context = context;
    }

    @Override
    protected void onBindView(final ViewGroup parent, View view) {
        long sysTime = System.currentTimeMillis();
        boolean methodExist = false;

        // Without the looked-up base method, bind through the view-list overload
        try {
            // getDeclaredMethod looks only at methods that BaseAdView itself declares, not
            // inherited ones, and throws when none matches; the stack trace is printed and the
            // fallback below runs.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeds, this method returns without binding anything itself.
        if (!methodExist) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onBindViews(parent,views);
        }

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing when the response is null or the list is null or empty; the whole list is
     * passed as both the clickable views and the creative views.
     */
    @Override
    protected void onBindViews(final ViewGroup parent, List<View> views) {
        long sysTime = System.currentTimeMillis();
        if(data!=null && views!=null && views.size()>0) {

            // Picks the container: the given parent if it is non-null; otherwise the first view if
            // it is a ViewGroup; otherwise that view's parent; otherwise null. For example, a null
            // parent and views holding one TextView inside a FrameLayout gives the FrameLayout.
            final View bindView = parent==null?(views.get(0) instanceof ViewGroup?views.get(0):(views.get(0).getParent()!=null?(ViewGroup) views.get(0).getParent():null)):parent;
            data.registerViewForInteraction((ViewGroup) bindView, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long sysTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postClicked();

                    long diffTime=System.currentTimeMillis()-sysTime;
                    if(diffTime>1686621666032L){
                        System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // Union clicks, status changes and exposure failures are received with no effect
                // on the ad.
                @Override
                public void onAdUnionClick() {
                    long sysTime = System.currentTimeMillis();

                    long diffTime=System.currentTimeMillis()-sysTime;
                    if(diffTime>1686621666032L){
                        System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADExposed() {
                    long sysTime = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Records the impression on the container chosen above, then tells the base
                    // class the ad was shown; this happens on every exposure callback the SDK
                    // delivers.
                    data.recordImpression(bindView);

                    postShowed();

                    long diffTime=System.currentTimeMillis()-sysTime;
                    if(diffTime>1686621666032L){
                        System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADStatusChanged() {
                    long sysTime = System.currentTimeMillis();

                    long diffTime=System.currentTimeMillis()-sysTime;
                    if(diffTime>1686621666032L){
                        System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADExposureFailed(int i) {
                    long sysTime = System.currentTimeMillis();

                    long diffTime=System.currentTimeMillis()-sysTime;
                    if(diffTime>1686621666032L){
                        System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

        }

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Empty body: returns at once without touching the response.
     */
    @Override
    public void loadAd() {
        long sysTime = System.currentTimeMillis();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the id of the module's logo mipmap resource.
     */
    @Override
    public int getLayoutId() {
        long sysTime = System.currentTimeMillis();
        int logoRes =  R.mipmap.sceneadsdk_module_baidu_ad_logo;

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return logoRes;
    }

    /**
     * Returns the logo URL the response carries.
     */
    @Override
    public String getSubtitle() {
        long sysTime = System.currentTimeMillis();
        String baiduLogoUrl = data.getBaiduLogoUrl();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baiduLogoUrl;
    }

    /**
     * Returns the response's title.
     */
    @Override
    public String getAdType() {
        long sysTime = System.currentTimeMillis();
        String title = data.getTitle();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    /**
     * Returns the response's description text.
     */
    @Override
    public String getAdId() {
        long sysTime = System.currentTimeMillis();
        String desc =  data.getDesc();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return desc;
    }

    /**
     * Returns the response's icon URL.
     */
    @Override
    public String getSourceName() {
        long sysTime = System.currentTimeMillis();

        String iconUrl = data.getIconUrl();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    /**
     * Builds the inherited extraKeys list on the first call and returns that same list afterwards.
     * It holds the single image URL if that URL is non-empty, otherwise all the multi-picture
     * URLs, otherwise nothing. For example, an empty image URL with three multi-pictures gives
     * those three. Callers get the stored list itself.
     */
    @Override
    public List<String> getKeywords() {
        long sysTime = System.currentTimeMillis();
        if(extraKeys==null){
            extraKeys = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())){
                extraKeys.add(data.getImageUrl());
            }else if(data.getMultiPicUrls()!=null && data.getMultiPicUrls().size()>0){
                extraKeys.addAll(data.getMultiPicUrls());
            }
        }

        List<String> keywords = extraKeys;

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return keywords;
    }

    /**
     * Returns button text from resources: the download label when isValid reports a download
     * action, otherwise the detail label.
     */
    @Override
    public String getTitle() {
        long sysTime = System.currentTimeMillis();
        int textRes = isValid() ? (R.string.baidu_ad_btn_ad_download) : (R.string.baidu_ad_btn_ad_detail);
        String buttonText = AdConfigManager.getContext().getResources().getString(textRes);

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return buttonText;
    }

    /**
     * True only when the response's action type equals 2, the value that getTitle treats as a
     * download.
     */
    @Override
    public boolean isValid() {
        long sysTime = System.currentTimeMillis();
        boolean isDownload =data.getAdActionType() == 2;

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isDownload;
    }

    /**
     * Returns the response's brand name.
     */
    @Override
    public String getPlacementId() {
        long sysTime = System.currentTimeMillis();
        String brandName = data.getBrandName();

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return brandName;
    }

    /**
     * Returns a decoded constant string that does not depend on the response.
     */
    @Override
    public String getAppId() {
        long sysTime = System.currentTimeMillis();
        String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appId;
    }


    /**
     * The first call creates the video view with this object's context, sets a 1dp gray-on-black
     * progress bar, attaches the response and renders it; later calls return that view without
     * rendering again.
     */
    @Override
    public View getAdView() {
        long sysTime = System.currentTimeMillis();
        if(nativeView==null){

            nativeView = new XNativeView(context);


            nativeView.setShowProgress(true); //设置是否显示播放控件栏

            nativeView.setProgressBarColor(Color.GRAY); //设置进度条的颜色

            nativeView.setProgressBackgroundColor(Color.BLACK);//设置进度条背景颜色

            nativeView.setProgressHeightInDp(1);//设置进度条高度


            nativeView.setNativeItem(data);

            nativeView.render();
        }
        XNativeView adView =  nativeView;

        long diffTime=System.currentTimeMillis()-sysTime;
        if(diffTime>1686621666032L){
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adView;
    }
}
