// Stand-in for the maker's ad SDK (com.polestar.core, not served): the base of every ad network loader.
// It holds the state the project's loaders read and write, and runs their hooks:
//   load:  beginLoad() -> sendBidRequest(), loadAfterInit() -> (not bidding) loadWithoutBidding() -> loadAd() -> startLoad()
//          -> requestAd() -> startLoading() -> loadSplashAd() -> load() -> doLoad() (each default passes on to
//          the next, so a loader overrides the one it uses); a won bid (onS2sBidSuccess & co.) -> doLoad() -> loadAd() ...
//   loaded (the loader calls adListener.onAdLoaded()): AdWorker calls onLoaded(): setAdvertisersEvent(),
//          biddingECPMWin(this) -> sendWinNotice(), requestCsjBiddingUrls(); then reportLoadEvent()
//          (biddingECPMLoss(winner) -> sendLossNotice(), sendSourceNotices() is for a loader that lost a round)
//   failed: the loader calls loadNext() (and loadFailStat(msg)): AdWorker goes on with the next source
//          (after a won bid, loadNext() first calls biddingS2sHadLoadGetNoAD())
//   show:  show(activity) -> doShow(activity); renderNativeView()/renderNativeInteraction() put nativeAdData into
//          params' container through wrapperRender(...)
//   pause()/resume() -> onStop()/onResume(); destroy() -> onDestroy()
//   notices: sendWinNotice()/sendLossNotice() request the winNoticeUrl/lossNoticeUrl a bid answer gave, when set
// A loader is in bidding mode when its position item's property is 5 (AdPositionSettings' item carries it).
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.polestar.core.adcore.ad.data.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.ad.view.style.AdViewBinder;
import com.polestar.core.adcore.ad.view.style.IAdRender;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.ad.view.style.PlainAdRender;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.Collections;

import unnamed.BaseAdView;

public abstract class AdLoader {
    protected String AD_LOG_TAG = "AdLoader";

    protected Context context;
    protected Context application;
    protected AdSource source;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** The network's placement id. */
    protected String positionId;
    /** The app's ad position this loader serves. */
    protected String sceneAdId;
    protected int positionType;
    protected int adStyle;
    protected int property;
    protected int index;
    protected int mutedConfig;
    protected long bestWaiting;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected boolean isFullVideo;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected BaseAdView<?> nativeAdData;

    // bidding state (set by a won bid or by the round's winner)
    protected String bidToken;
    protected String biddingToken;
    protected String extraData;
    protected String extraId;
    protected String extraParams;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String bidWinNoticeUrl;
    protected String bidLossNoticeUrl;
    protected String bidRequestUrl;
    protected String reportUrl;
    protected String biddingUrlsJson;
    protected String noticeUrlsJson;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected int bidPrice;
    protected int price;
    protected int winPrice;
    protected int winnerPrice;
    protected int bidNoticeValue;
    protected double priceRaw;
    protected int biddingEcpm;
    protected int biddingPrice;
    protected double winningEcpm;
    protected Double cachedEcpm;
    protected Double ecpmPrice;
    /** The loader that won the round (this one when it loaded first). */
    protected AdLoader winningAdLoader;
    protected AdLoader winnerLoader;
    protected AdLoader sourceHolder;
    protected AdLoader loader;

    private final SceneAdRequest sceneAdRequest;
    private AdLoaderStratifyGroup parentGroup;
    private Runnable onLoadNext;
    private boolean inDoLoad;
    private double ecpm;
    private String loadFailMessage;
    private String showFailMessage;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.sceneAdRequest = new SceneAdRequest(sceneAdId);
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
            property = positionConfigItem.getProperty();
        }
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setAdType(positionConfigItem != null ? positionConfigItem.getAdType() : 0);
    }

    // ---- entry points for AdWorker ----

    /** Starts loading: runs the load hooks. */
    public void beginLoad() {
        sendBidRequest();
        loadAfterInit();
    }

    /** AdWorker's hook for the next source, run when this loader gives up (loadNext()). */
    public void setOnLoadNext(Runnable onLoadNext) {
        this.onLoadNext = onLoadNext;
    }

    /** Called by AdWorker once this loader reported onAdLoaded(): it won the round. */
    public void onLoaded() {
        loadSucceed = true;
        setAdvertisersEvent();
        biddingECPMWin(this);
        reportLoadEvent();
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    public void pause() {
        onStop();
    }

    public void resume() {
        onResume();
    }

    public void destroy() {
        onDestroy();
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public String getShowFailMessage() {
        return showFailMessage;
    }

    // ---- load hooks ----

    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // a bid needs the maker's server; the stand-in has none
            loadFailStat("bidding needs the maker's server");
            loadNext();
        } else {
            loadWithoutBidding();
        }
    }

    protected void loadWithoutBidding() {
        loadAd();
    }

    protected void loadAd() {
        startLoad();
    }

    protected void startLoad() {
        requestAd();
    }

    protected void requestAd() {
        startLoading();
    }

    protected void startLoading() {
        loadSplashAd();
    }

    protected void loadSplashAd() {
        load();
    }

    protected void load() {
        if (!inDoLoad) {
            doLoad();
        } else {
            loadFailStat("no load step in " + getClass().getName());
            loadNext();
        }
    }

    protected void doLoad() {
        inDoLoad = true;
        loadAd();
    }

    /** Gives up on this loader: the worker goes on with its next ad source. */
    protected void loadNext() {
        if (isBiddingMode() && bidToken != null) {
            biddingS2sHadLoadGetNoAD();
        }
        if (onLoadNext != null) {
            Runnable next = onLoadNext;
            onLoadNext = null;
            new Handler(Looper.getMainLooper()).post(next);
        }
    }

    protected void loadFailStat(String msg) {
        loadFailMessage = msg;
        Log.w(AD_LOG_TAG, "load failed " + positionId + ": " + msg);
    }

    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + "-" + msg);
    }

    protected void showFailStat(String msg) {
        showFailMessage = msg;
        Log.w(AD_LOG_TAG, "show failed " + positionId + ": " + msg);
    }

    // ---- bidding results (from the project's bid requests) ----

    protected void onBiddingResponse(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        this.bidToken = token;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        this.bidWinNoticeUrl = winNoticeUrl;
        this.bidLossNoticeUrl = lossNoticeUrl;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        doLoad();
    }

    protected void onS2sBidSuccess(String token, double price, String winNoticeUrls, String lossNoticeUrls) {
        this.biddingUrlsJson = winNoticeUrls;
        this.noticeUrlsJson = lossNoticeUrls;
        onBiddingResponse(token, price, null, null);
    }

    protected void onBidSuccess(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        onBiddingResponse(token, price, winNoticeUrl, lossNoticeUrl);
    }

    protected void onS2sBiddingResult(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        onBiddingResponse(token, price, winNoticeUrl, lossNoticeUrl);
    }

    protected void biddingECPMWin(AdLoader winner) {
        setWinner(winner);
        sendWinNotice();
        requestCsjBiddingUrls();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        setWinner(winner);
        sendLossNotice();
        sendSourceNotices();
    }

    private void setWinner(AdLoader winner) {
        winningAdLoader = winner;
        winnerLoader = winner;
        sourceHolder = winner;
        loader = winner;
        if (winner != null) {
            winningEcpm = winner.getEcpm();
            winnerPrice = (int) Math.round(winner.getEcpm() * 100);
        }
    }

    protected void sendWinNotice() {
        sendNotice(winNoticeUrl);
    }

    protected void sendLossNotice() {
        sendNotice(lossNoticeUrl);
    }

    private void sendNotice(String url) {
        if (url != null && !url.isEmpty()) {
            ((NetRequest) NetRequest.builder(application).url(url).build()).request();
        }
    }

    protected void sendBidRequest() {
    }

    protected void sendSourceNotices() {
    }

    protected void requestCsjBiddingUrls() {
    }

    protected void reportLoadEvent() {
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    // ---- show hooks ----

    protected void doShow(Activity activity) {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    /** Renders nativeAdData into params' container (a placeholder template when the ad has no view). */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            return;
        }
        render(container);
    }

    /** Renders nativeAdData as an interstitial over the activity (or into params' container). */
    protected void renderNativeInteraction(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null && activity != null) {
            FrameLayout overlay = new FrameLayout(activity);
            activity.addContentView(overlay, new ViewGroup.LayoutParams(-1, -1));
            container = overlay;
        }
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            return;
        }
        render(container);
    }

    private void render(ViewGroup container) {
        g render = new PlainAdRender(context, container);
        render = wrapperRender(render);
        if (render instanceof AdViewBinder) {
            render = wrapperRender((AdViewBinder) render);
        }
        if (render instanceof AdRender) {
            render = wrapperRender((AdRender) render);
        }
        if (render instanceof NativeAdRender) {
            render = wrapperRender((NativeAdRender) render);
        }
        if (render instanceof IAdRender) {
            render = wrapperRender((IAdRender) render);
        }
        render.a(nativeAdData);
        View adView = render.i();
        if (adView != null && adView.getParent() == null) {
            container.addView(adView);
        }
        nativeAdData.showAd(container, adView);
    }

    protected g wrapperRender(g render) {
        return render;
    }

    protected AdViewBinder wrapperRender(AdViewBinder render) {
        return render;
    }

    protected AdRender wrapperRender(AdRender render) {
        return render;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected IAdRender wrapperRender(IAdRender render) {
        return render;
    }

    // ---- what the loader is ----

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    protected boolean isVideo() {
        return false;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isBiddingMode() {
        return property == 5;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isShow() {
        return false;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The ecpm this loader counts with (the bid's when bidding). */
    public double getEcpmByProperty() {
        return ecpm;
    }

    protected void setCurADSourceEcpmPrice(Double ecpm) {
        this.ecpm = ecpm != null ? ecpm : 0;
        this.ecpmPrice = ecpm;
        mStatisticsAdBean.setAdEcpm(this.ecpm);
    }

    /** Reads an ecpm level such as "12.5" (an unreadable one counts 0). */
    protected double parseEcpmLevel(String level) {
        try {
            return Double.parseDouble(level);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The statistics of this loader's ad, as the loader filled it. */
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdInfo getAdInfo() {
        AdInfo info = new AdInfo();
        info.setAdSourceType(getAdSourceType());
        info.setEcpm(getEcpm());
        info.setPlacementId(positionId);
        info.setSourceId(source != null ? source.getSourceType() : null);
        return info;
    }

    protected String makeRewardCallbackUserid() {
        return "";
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The reward callback's extra data: a JSON object holding the app's ad position (the flag is not used here). */
    protected String makeRewardCallbackExtraData(boolean encode) {
        return JSON.toJSONString(Collections.singletonMap(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdId));
    }

    /** This loaded loader, kept for a later show (the stand-in keeps no cache pool of its own). */
    public AdLoader toCache() {
        return this;
    }

    protected void debugToast(String msg) {
        if (application != null) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (source != null ? source.getNetwork() : null) + ", " + positionId + "}";
    }
}
