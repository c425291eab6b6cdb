/*
 * Abstract base for rewarded-video loaders built on the GDT rewarded-video SDK, adding
 * server-to-server bidding when property is 5 and the configured bidding type is 1. loadAfterInit
 * either starts a plain load or first asks BiddingRequester for a bid using the SDK buyer id. The
 * bid callbacks hop to the main thread and check isTimeOut, then pass token and price/100 to
 * onS2sBiddingResult, or report a failure and move to the next loader. Win and loss hooks reach
 * subclasses only in client-side bidding, while sendBidRequest and reportBiddingEvent fill URL
 * placeholders and send requests only in server mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderStrategy;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.ResponseCallback;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoLoader extends BaseAdLoader {

    /**
     * Numeric codes compared with the bidding type and sent as the status of bidding reports: ONE
     * selects server bidding and marks the load report, FOUR marks a failed bid, and NEGATIVE_ONE
     * marks a missing client bid price.
     */
    public static interface StatusCode{
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
        int NEGATIVE_ONE = -1;
    }
    /**
     * Set in the constructor and may stay null when neither the context nor the top activity
     * yields one; isSupportCache then returns false.
     */
    protected Activity activity;
    /**
     * Read once per instance when it is built; the value 1 selects the server-to-server branch in
     * every method below.
     */
    protected final int biddingMode = com.polestar.core.adcore.ad.loader.config.AdLoaderConfig.getInstance().getBiddingType();
    /**
     * Token in URL templates, replaced by the request index in sendBidRequest and by the bid price
     * in reportBiddingEvent.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the report URL that is replaced by the bid token.
     */
    private static final String valuePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the report URL that is replaced by the numeric status.
     */
    private static final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Subclass hook called from biddingECPMLoss with the chosen loss type and the stored bidPrice.
     */
    protected abstract void setPriceAndReport(String value, int i);

    public RewardVideoLoader(
            Context ctx,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener,
            AdWorkerParams workerParams,
            String ecpm
    ) {
        super(ctx, adSource, positionConfigItem, listener, workerParams, ecpm);
        // Falls back to the top activity when the given context does not resolve to an Activity.
        activity = ActivityUtils.getActivityByContext(ctx);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }


    @Override
    protected boolean isBiddingModeS2s() {

        return biddingMode == StatusCode.ONE;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 with bidding type 1 takes the server bid path. Every other case clears
        // cachedEcpm and ecpmPrice before startLoad, so no earlier price carries into this load.
        if (property == 5) {
            //服务器竞价模式
            if(biddingMode == StatusCode.ONE){
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, String>());
                // A bid request cannot be built without a buyer id, so the failure is recorded and
                // the next loader starts at once.
                if(TextUtils.isEmpty(buyerId)){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // The callbacks may arrive off the main thread. onSuccess and onFail both post
                // their work to the main thread before touching loader state.
                BiddingRequester.getInstance().requestBidding(getAppId(), positionId, buyerId, new ResponseCallback<GDTS2SBiddingBean.Resp>() {
                    private void handleBid(GDTS2SBiddingBean.Resp resp){
                        // A late answer after timeout is dropped, so it neither sets a price nor
                        // starts another loader.
                        if(isTimeOut){
                            return;
                        }
                        String token = resp.getToken();
                        boolean success = false;
                        // Only the first seat and its first bid are read; an empty list at either
                        // level falls through to the failure path.
                        if(!resp.getSeatbidList().isEmpty()){
                            List<GDTS2SBiddingBean.Bid> bidList = resp.getSeatbidList().get(0).getBidList();
                            if(!bidList.isEmpty()){
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if(String.valueOf(bid.getPrice()) != null){
                                    try{
                                        // The bid price is divided by 100 before use, so a bid of
                                        // 1250 becomes 12.5. Any exception from here or from
                                        // onS2sBiddingResult leaves success false.
                                        Double price = bid.getPrice()/100d;
                                        onS2sBiddingResult(token,price,bid.getNurl(),bid.getLurl());
                                        success = true;
                                    }catch (Exception e){

                                    }
                                }
                            }
                        }
                        // The failure code defaults to 504. A non-empty nbr from the response
                        // replaces it, and when nbr equals one of the listed codes the matching
                        // text is appended to the message.
                        if(!success){
                            String code = String.valueOf(504);
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if(!TextUtils.isEmpty(resp.getNbr())){
                                code = resp.getNbr();
                                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)){
                                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // Both failure kinds go through postFailure, so failure handling
                            // always runs on the main thread.
                            postFailure(code,message);
                        }
                    }

                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp resp){
                        ThreadUtils2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                handleBid(resp);
                            }
                        });
                    }

                    @Override
                    public void onFail(String error) {
                        // Network-level failures always use code 504 together with the error text.
                        String code = String.valueOf(504);
                        postFailure(code,error);
                    }

                    private void postFailure(String code, String e) {
                        ThreadUtils2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                handleFailure(code,e);
                            }
                        });
                    }

                    // Repeats the timeout check from handleBid. Otherwise it starts the next
                    // loader, records code plus message, and sends a status FOUR report with an
                    // empty token and price 0.
                    private void handleFailure(String code, String e) {
                        if(isTimeOut){
                            return;
                        }
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                        reportBiddingEvent("", 0, StatusCode.FOUR);
                    }
                });
            }else{
                // Client-side bidding or no bidding: prices from any earlier load are discarded
                // before the normal load.
                cachedEcpm = null;
                ecpmPrice = null;
                startLoad();
            }
        } else {
            cachedEcpm = null;
            ecpmPrice = null;
            startLoad();
        }
    }

    /**
     * Picks the price source. Server mode uses the field this.ecpmPrice set by the bid, since the
     * parameter of the same name shadows it. Client bidding uses bidPrice/100 unless it is -1, so
     * 800 becomes 8.0. Otherwise the string parameter is parsed.
     */
    protected void setEcpmPriceFromBid(int bidPrice, String ecpmPrice) {
        if (property == 5) {
            if(biddingMode == StatusCode.ONE){
                if(this.ecpmPrice != null){
                    setCurADSourceEcpmPrice(this.ecpmPrice);
                }
            }else{
                if(bidPrice != StatusCode.NEGATIVE_ONE){
                    setCurADSourceEcpmPrice(bidPrice / 100d);
                }
            }

        } else {
            // Double.valueOf throws on null or non-numeric text; the exception is swallowed and
            // the current price is left unchanged.
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmPrice));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {

        // The source type is decided by AdLoaderStrategy from this loader rather than fixed here.
        return AdLoaderStrategy.getAdSourceType(this);
    }

    public String getAppId() {

        // The cast requires the source to be a GDTSource; any other source throws
        // ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public boolean isSupportCache() {

        // Caching is offered only when an Activity was found in the constructor.
        return activity != null;
    }

    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g render) {

        // Wraps the render of this render type in AdContainerWrapper; the overload below handles
        // IAdRender.
        return new AdContainerWrapper(render);
    }

    @Override
    protected com.polestar.core.adcore.ad.view.style.IAdRender wrapperRender(com.polestar.core.adcore.ad.view.style.IAdRender render) {

        // Wraps IAdRender renders in DelegatingStyleWrapper.
        return new DelegatingStyleWrapper(render);
    }

    protected RewardVideoAD createRewardVideoAd(
            Context activity,
            String appId,
            RewardVideoADListener adsCallBack,
            String traceId
    ) {
        // mutedConfig 0 leaves volume to the SDK default, 1 gives volumeOn false, and any other
        // non-zero value gives true.
        Boolean volumeOn = null;
        if (mutedConfig != 0) {
            volumeOn = !(mutedConfig == 1);
        }
        RewardVideoAD s2sRewardAd;
        if (TextUtils.isEmpty(traceId)) {
            if (volumeOn == null) {
                s2sRewardAd = new RewardVideoAD(activity, appId, adsCallBack);
            } else {
                s2sRewardAd = new RewardVideoAD(activity, appId, adsCallBack, volumeOn);
            }
        } else {
            // The traceId constructor takes a volume flag, so with no mute setting true is passed.
            if (volumeOn != null) {
                s2sRewardAd = new RewardVideoAD(activity, appId, adsCallBack, volumeOn, traceId);
            } else {
                s2sRewardAd = new RewardVideoAD(activity, appId, adsCallBack, true, traceId);
            }
        }
        // Attaches the reward callback user id and extra data so the SDK can pass them on for
        // server-side reward verification.
        ServerSideVerificationOptions customDataOption = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        s2sRewardAd.setServerSideVerificationOptions(customDataOption);
        return s2sRewardAd;
    }

    /**
     * 从广告扩展信息中取出请求 ID 并写入统计
     */
    protected void setPlacementRequestIdFromMap(Map<String, Object> aknExtInfo) {
        if (aknExtInfo != null) {
            // Only a String value is stored as the placement request id; missing keys and other
            // types are ignored.
            Object ret = aknExtInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ret instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) ret);
            }
        }
    }

    /**
     * 上报广告的主体信息，
     */
    @Override
    protected void setAdvertisersEvent() {
        // Created only after the advertiser info is read. If parsing fails partway, the finally
        // block still applies the fields already copied, and the rest come out null.
        JSONObject adM = null;

        try {
            // The cast throws when the info is not a JSONObject; the broad catch below absorbs it.
            JSONObject e_salt = (JSONObject) getAdvertisersInformation();
            if (e_salt != null) {
                adM = new JSONObject();
                adM.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e_salt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adM.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e_salt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adM.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e_salt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested object is parsed from a string field, using the default text when the
                // field is absent; text that is not valid JSON throws into the catch, which skips
                // the last two fields.
                JSONObject adImg = new JSONObject(e_salt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                adM.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adM.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Statistics are filled only when the advertiser info was a non-null JSONObject;
            // otherwise mStatisticsAdBean is left as it was.
            if (adM != null) {
                this.mStatisticsAdBean.setAdAppName(adM.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adM.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(adM.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(adM.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(adM.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // Only client-side bidding notifies the subclass; in server mode or outside bidding, only
        // the superclass handling runs.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }

    }

    protected abstract void onBiddingWin();

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            String lossType;
            // The loss type depends only on whether the winning loader's source type equals one
            // specific type.
            if (adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                lossType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                lossType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // The stored client bid price is reported with the chosen loss type.
            setPriceAndReport(lossType, this.bidPrice);
        }

    }

    @Override
    protected void sendBidRequest() {
        if (bidRequestUrl != null) {
            if (property == 5) {
                if(biddingMode == StatusCode.ONE){
                    // Index 0 removes the placeholder and any other index is written in, so index
                    // 2 becomes 2. The filled URL is stored back into bidRequestUrl.
                    bidRequestUrl = bidRequestUrl.replace(indexPlaceholder, index == 0 ? "" : String.valueOf(index));
                    final RewardVideoLoader self = this;
                    // The response body is not used; both outcomes are only logged.
                    NetRequest request = (NetRequest) NetRequest.newBuilder(AdConfigManager.getApplication())
                            .url(bidRequestUrl)
                            .success((Response.Listener<String>) response -> self.onRequestSuccess(response))
                            .fail((Response.ErrorListener) error -> self.onRequestError(error))
                            .build();
                    request.send();
                }
            }
        }
    }

    /**
     * Debug log only; the response is ignored.
     */
    private void onRequestSuccess(String response){
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Debug log only; the error details are not recorded.
     */
    private void onRequestError(VolleyError error){
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportLoadEvent() {
        // Reports a load as status ONE, using the MD5 of the source type of the loader field as
        // the token and the stored bidPrice.
        reportBiddingEvent(HashUtils.md5(loader.getSource().getSourceType()), bidPrice, StatusCode.ONE);
    }
    protected void reportBiddingEvent(String token, int bidPrice, int status) {
        if (reportUrl != null) {
            if (property == 5) {
                // Reports are sent only in server bidding mode with a non-null reportUrl. A bid
                // price of 0 removes the index placeholder, and the filled URL is stored back into
                // reportUrl.
                if(biddingMode == StatusCode.ONE){
                    // 替换上报链接中的占位符
                    reportUrl = reportUrl.replace(indexPlaceholder, bidPrice == 0 ? "" : String.valueOf(bidPrice))
                            .replace(valuePlaceholder, token)
                            .replace(codePlaceholder, String.valueOf(status));
                    AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);
                    final RewardVideoLoader self = this;
                    // The result of the report is only logged and has no effect on loader state.
                    NetRequest request = (NetRequest) NetRequest.newBuilder(AdConfigManager.getApplication())
                            .url(reportUrl)
                            .success((Response.Listener<String>) response -> self.logEvent(response))
                            .fail((Response.ErrorListener) error -> self.logRequestError(error))
                            .build();
                    request.send();
                }
            }
        }
    }

    /**
     * Debug log only; the report response is ignored.
     */
    private void logEvent(String response){
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Debug log only; the error details are not recorded.
     */
    private void logRequestError(VolleyError error){
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Listeners implementing IAdListener2 receive an ErrorInfo with code and text, other listeners
     * get the no-argument callback, and a null listener is skipped.
     */
    protected void notifyAdShowFailed(int errorCode, String errorInfo) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorInfo));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
