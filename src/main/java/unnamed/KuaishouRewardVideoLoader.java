/*
 * Loads Kuaishou reward-video ads once the SDK is ready, either directly through
 * loadWithoutBidding or through a server-to-server bid. In bidding mode it gets a bid request
 * token from the SDK for a scene built by createSceneBuilder and sends it through
 * KuaiShouBiddingClient. On success, the first returned bid is rewritten into a JSON response kept
 * in bidResponse, and its price goes to onBidSuccess; later scenes from createSceneBuilder carry
 * that response back to the SDK. Every failure goes through postLoadFailure to the main thread,
 * which moves on to the next loader, records the failure and sends the loss notice. Win and loss
 * notices are network requests to the stored notice URLs after their placeholders are filled in.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.RequestCallback;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手广告加载基类，支持服务端竞价
 */

public abstract class KuaishouRewardVideoLoader extends BaseAdLoader {

    /**
     * Only the bid success path in this class writes it. While it is empty, scenes are built
     * without a bid response, so the scene used for the token request never carries one.
     */
    protected String bidResponse; //竞价场景下的bidResponse.

    /**
     * These values are written into the loss notice URL. Type 1 is used only when the winner's
     * source type equals one specific value, and only type 2 gets a non-default typeAppend.
     */
    private static final int SOURCE_TYPE_ONE = 1;
    private static final int SOURCE_TYPE_TWO = 2;

    public KuaishouRewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams adWorkerParams, String uid) {
        super(context, source, item, listener, adWorkerParams, uid);
    }

    /**
     * SDK初始化完毕之后，再进行加载
     */
    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        // A bid needs a token first. A null or empty token also covers the case where the SDK has
        // no load manager, and it fails the load with code 504 without any network call.
        if (isBiddingMode()) {
            String token = fetchBidRequestToken();
            if (TextUtils.isEmpty(token)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTime = System.currentTimeMillis() - time;
                if (useTime > 1686621665515L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The result arrives in onSuccess or onFail. Each path ends in either onBidSuccess or
            // postLoadFailure, so the chain always gets exactly one outcome per request.
            KuaiShouBiddingClient.getInstance().sendBidRequest(token, positionId, new RequestCallback() {
                @Override
                public void onSuccess(Object respData) {
                    long time = System.currentTimeMillis();
                    // respData is cast without a check, so any object other than a Resp throws a
                    // ClassCastException here, before any failure is reported.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) respData);
                    long useTime = System.currentTimeMillis() - time;
                    if (useTime > 1686621665514L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long time = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only the first bid is used and any others are ignored. An empty list goes
                    // straight to the failure report below.
                    if (!adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(adBids.getBidEcpm() + "")) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            // The price comes from getEcpm, and it is then copied into the bidEcpm
                            // field of the rebuilt response.
                            long bidEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Swaps the URL's price placeholder for the ecpm value, so the win
                                // notice URL stored in the response carries the real price.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            try {
                                // Protobuf messages cannot be changed in place, so the first bid
                                // and the whole response are rebuilt through builders and then
                                // printed as JSON. An exception anywhere in this block falls
                                // through to the failure report.
                                KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = ksOriginResponse.toBuilder();
                                KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = ksOriginResponse.getAdBids(0).toBuilder();
                                adBidsBuilder.setBidEcpm(bidEcpm);
                                adBidsBuilder.setWinNoticeUrl(winNoticeUrl);
                                KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse1 = builder.setAdBids(0, adBidsBuilder.build()).build();
                                bidResponse = JsonFormat.printToString(ksOriginResponse1);
                                // The ecpm is divided by 100 for the reported price. For example,
                                // an ecpm of 1250 gives a price of 12.5.
                                Double price = bidEcpm / 100.00;
                                onBidSuccess(bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                                long useTime = System.currentTimeMillis() - time;
                                if (useTime > 1686621665514L) {
                                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here keeps a successful bid from also being reported
                                // as a load failure.
                                return;
                            } catch (Exception e) {
                                // 处理失败时按竞价失败上报
                            }
                        }
                    }
                    // Code 504 is the default. A server result other than 1 replaces it, so a
                    // result of 0 reports "0", while a result of 1 with no usable bid still
                    // reports 504.
                    String errorCode = String.valueOf(504);
                    long result = ksOriginResponse.getResult();
                    if (result != 1) {
                        errorCode = String.valueOf(result);
                    }
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The server's own error message is added after the fixed text only when it is
                    // present.
                    if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                        errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg();
                    }
                    postLoadFailure(errorCode, errorMsg);
                    long useTime = System.currentTimeMillis() - time;
                    if (useTime > 1686621665514L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onFail(String err) {
                    long time = System.currentTimeMillis();
                    // A transport failure has no server result, so it is always reported as 504
                    // with the client's error text.
                    postLoadFailure(String.valueOf(504), err);
                    long useTime = System.currentTimeMillis() - time;
                    if (useTime > 1686621665514L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        } else {
            loadWithoutBidding();
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the action only when KsAdSDK has a load manager. Otherwise the action is skipped, the
     * chain moves to the next loader, and a load failure is recorded.
     */
    protected void runIfSdkLoaded(Runnable p_Runnable) {
        long time = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            p_Runnable.run();
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long time = System.currentTimeMillis();
        // Does nothing until a win notice URL has been set. Two placeholders are filled, the first
        // with getEcpmByProperty and the second with bidNoticeValue, and the reply is only logged.
        if (bidWinNoticeUrl != null) {
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String url = bidWinNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidNoticeValue));
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.builder(AppContextHolder.getContext()).url(url).success((Response.Listener<String>) response -> onBidUrlResponse(response)).fail((Response.ErrorListener) error -> onBidUrlError(error)).build()).request();
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidUrlResponse(String response) {
        long time = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidUrlError(VolleyError error) {
        long time = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long time = System.currentTimeMillis();
        // The winner's source type decides both the type number and the extra text written into
        // the URL. The extra text is chosen only for type 2, from three known values with a
        // fallback.
        if (bidLossNoticeUrl != null) {
            String sourceType = winnerLoader.getSource().getSourceType();
            int sourceTypeResult;
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceTypeResult = SOURCE_TYPE_ONE;
            } else {
                sourceTypeResult = SOURCE_TYPE_TWO;
            }

            String typeAppend = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (sourceTypeResult == SOURCE_TYPE_TWO) {
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeAppend = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeAppend = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeAppend = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    typeAppend = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // The three placeholders are replaced in order with the winning price, the type number
            // and typeAppend. The original URL is left as it was, and the filled copy is sent.
            String url = bidLossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceTypeResult))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), typeAppend);
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLossNoticeUrl);
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.builder(AppContextHolder.getContext()).url(url).success((Response.Listener<String>) response -> onLoadResponse(response)).fail((Response.ErrorListener) error -> onLoadError(error)).build()).request();
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadResponse(String response) {
        long time = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadError(VolleyError error) {
        long time = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ECPM can be calculated only in bidding mode, where the bid price is known.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean result = isBiddingMode();
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends the failure to the main thread, so handleLoadFailure and the chain calls after it run
     * there, whichever thread the bid callback used.
     */
    private void postLoadFailure(String errorCode, String errorMsg) {
        long time = System.currentTimeMillis();
        KuaishouRewardVideoLoader loader = KuaishouRewardVideoLoader.this;
        ThreadUtils2.runOnMainThread(() -> loader.handleLoadFailure(errorCode, errorMsg));
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailure(String errorCode, String errorMsg) {
        long time = System.currentTimeMillis();
        // Once this loader is marked as timed out, a late failure reports nothing. This keeps it
        // from calling loadNext, the failure stats or the loss notice again.
        if (isTimeOut) {
            long useTime = System.currentTimeMillis() - time;
            if (useTime > 1686621665515L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The chain moves on first. Then the failure is recorded as the code and message joined by
        // a separator, and the loss notice is sent last.
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        sendLossNotice();
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId must parse as a long, or this throws a NumberFormatException. The reward callback
     * map always carries the user id and the extra data, and the bid response is added only when
     * it is non-empty, so the same builder serves both modes.
     */
    protected KsScene.Builder createSceneBuilder() {
        long time = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when the SDK has no load manager. loadAfterInit treats that the same as an
     * empty token.
     */
    private String fetchBidRequestToken() {
        long time = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long useTime = System.currentTimeMillis() - time;
            if (useTime > 1686621665515L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String result = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void setAdvertisersEvent() {
        long time = System.currentTimeMillis();
        AdInfo adInfo;
        // The advertiser information is cast to AdInfo. Any Throwable, including a failed cast, is
        // logged and ends the method without filling any statistics.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable error) {
            try {
                error.printStackTrace();
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                long useTime = System.currentTimeMillis() - time;
                if (useTime > 1686621665515L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        // An app ad with a non-empty app name records the name, developer and package. Otherwise
        // only the product name is used as the app name. The description is set whenever the base
        // info exists.
        if (adInfo != null && adInfo.adBaseInfo != null) {
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void applyExtraParams(Map<String, Object> extra) {
        long time = System.currentTimeMillis();
        // A null map or a missing key leaves the placement request id unchanged. A non-string
        // value is stored through toString.
        if (extra != null) {
            Object requestId = extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId != null) {
                mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1686621665515L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
