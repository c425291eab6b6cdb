/*
 * Loads ByteDance TTAdSdk ads for one position, either through a server-to-server bid or directly.
 * In bidding mode, loadAfterInit takes a token from the subclass and asks CsjBiddingRequester for
 * a bid. On the main thread it then passes the returned adm, price and win/loss notice URL lists
 * to onS2sBidSuccess, or routes to handleLoadFailure, which moves on to the next source, records
 * the failure and fires notice URLs. bidAdm is shared state: the bid handler writes it, doLoad
 * rewrites a price placeholder inside it, and createAdSlot attaches it to the AdSlot. isTimeOut,
 * read on the main thread, makes late bid results and failures do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.LoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 头条竞价广告加载器
 */

public abstract class CsjBiddingAdLoader extends BaseAdLoader {

    /**
     * Markup of the won bid, assigned from resp.getAdm() in the bid success handler. doLoad calls
     * replace on it without a null check when the price macro is enabled, so it must be non-null
     * by then. createAdSlot attaches it through withBid only when it is non-empty.
     */
    protected String bidAdm;

    /**
     * Nothing in this class sets this flag. When true, createAdSlot calls supportRenderControl on
     * the builder.
     */
    protected boolean renderControlEnabled;

    /**
     * Passes every argument unchanged to BaseAdLoader; this class adds no setup of its own.
     */
    protected CsjBiddingAdLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams loadParam, String sdkAdType) {
        super(ctx, source, positionConfigItem, adListener, loadParam, sdkAdType);
    }

    @Override
    protected void doLoad() {
        long startTime = System.currentTimeMillis();
        // Floating-point division, so nothing is truncated: priceRaw 250000 gives 250000 / 1000 /
        // 100 = 2.5, and priceRaw 12345 gives 0.12345.
        double priceInUSD = ((double) priceRaw) / 1000 / 100;
        // Unless LoaderConfig disables the price macro, String.replace swaps every occurrence of
        // the placeholder string in bidAdm for the price text, for example "2.5". The other branch
        // only logs and leaves bidAdm as it is.
        if (!LoaderConfig.getInstance().isBidPriceMacroDisabled()) {
            bidAdm = bidAdm.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(priceInUSD));
            AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSceneAdId() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + priceInUSD + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else {
            AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSceneAdId() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Runs after the rewrite, so any use of bidAdm during the base load sees the substituted
        // price rather than the placeholder.
        super.doLoad();
        long duration = System.currentTimeMillis() - startTime;
        // Elapsed time goes to stdout only when it exceeds this fixed threshold. Most methods
        // below end with the same check, which does not change their result.
        if (duration > 1686621667174L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a request for one ad, sized to the app screen: pixels for images and px2dp-converted
     * dp for express views. It supports deep links, uses orientation 1 and carries the reward
     * callback user id and extra data. The subclass hook runs before render control, bid markup
     * and splash sizing are applied. As a result, a splash container with a size replaces any size
     * the hook set.
     */
    protected AdSlot createAdSlot() {
        long startMillis = System.currentTimeMillis();
        AdSlot adSlot;
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位代码
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight)) //期望模板广告view的size,单位dp

                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //用户可能自定义的数据
                .setOrientation(1) //期望视频的播放方向
        ;

        // 这个函数留给子类修改AdSlot
        configureAdSlotBuilder(adSlotBuilder);

        // Applied after configureAdSlotBuilder, so a subclass cannot undo it from the hook.
        if (renderControlEnabled) {
            adSlotBuilder.supportRenderControl();
        }

        // TextUtils.isEmpty treats null as empty, so loads without a bid response never call
        // withBid.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        // Only splash loads with params use the container's measured size. For example, a
        // 1080x1920 px container at density 3 gives express size 360x640 dp. A container not yet
        // laid out (width or height 0) falls back to the screen size. A null container keeps
        // whatever sizes the builder already holds.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    adSlotBuilder.setImageAcceptedSize(width, height);
                    adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    adSlotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                    adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        adSlot = adSlotBuilder.build();

        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * 预留给子类修改 AdSlot 的函数
     */
    protected void configureAdSlotBuilder(AdSlot.Builder builder) {
        long beginMillis = System.currentTimeMillis();
        // When the prime rit option is enabled, sets the inherited targetCSJPrimeId and
        // randomCsjSeqId on the builder; otherwise it only logs and leaves the builder untouched.
        // A subclass override that skips super loses these two settings.
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + targetCSJPrimeId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - beginMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    protected TTAdNative createAdNative() {
        long beginMillis = System.currentTimeMillis();
        // Each call builds a new TTAdNative from the SDK's ad manager, bound to this loader's
        // context; nothing is cached here.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - beginMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // Always reports that this loader can calculate eCPM; the timing check around it measures
        // no work.
        return true;
    }

    @Override
    protected void requestCsjBiddingUrls() {
        long startMillis = System.currentTimeMillis();
        // Does nothing unless biddingUrlsJson is set and the loader is in bidding mode. The text
        // must be a JSON array of strings, parsed with fastjson. A null parse result sends
        // nothing.
        if (biddingUrlsJson != null && isBiddingMode()) {
            List<String> urls = JSON.parseArray(biddingUrlsJson, String.class);
            if (urls != null) {
                // One independent request per URL. A failing URL does not stop the rest, and each
                // outcome only reaches the logging callbacks below.
                for (String url : urls) {
                    ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                            .url(url)
                            .success(response -> {
                                logUrlSuccess(response);
                            })
                            .fail(error -> {
                                logUrlError(error);
                            })
                            .build())
                            .request();
                }
            }
        }
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line for a bidding URL request that succeeded; the response text is not
     * included.
     */
    private void logUrlSuccess(String response) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line for a bidding URL request that failed; the VolleyError details are
     * not included.
     */
    private void logUrlError(VolleyError error) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendSourceNotices() {
        long beginMillis = System.currentTimeMillis();
        // Runs only in bidding mode with noticeUrlsJson set. handleLoadFailure calls it after
        // loadNext, so it also runs when this source fails.
        if (noticeUrlsJson != null && isBiddingMode()) {
            String sourceParam = "";
            // sourceParam stays empty when there is no sourceHolder or when the source type
            // matches none of the six strings below. When sourceHolder is present, getSource()
            // must return non-null, because its type is read without a check.
            if (sourceHolder != null) {
                String sourceType = sourceHolder.getSource().getSourceType();
                // The first matching type wins and each one maps to its own parameter string; the
                // comparison is exact and case-sensitive.
                if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    sourceParam = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                }
            }
            List<String> urls = JSON.parseArray(noticeUrlsJson, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each URL gets three replace passes in order: a fixed substitution, the bid
                    // price as text, then sourceParam. Reassigning the loop variable changes only
                    // the local copy, never the parsed list.
                    url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    // String.valueOf gives the default text form of bidPrice; replace substitutes
                    // every occurrence of the placeholder.
                    url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(bidPrice));
                    url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sourceParam);
                    // The log tag extends AD_LOG_TAG, and the line shows the price and source
                    // parameter used for this URL.
                    AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + String.valueOf(bidPrice) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sourceParam);
                    ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                            .url(url)
                            .success(response -> {
                                logNoticeSuccess(response);
                            })
                            .fail(error -> {
                                logNoticeError(error);
                            })
                            .build())
                            .request();
                }
            }
        }
        long endMillis = System.currentTimeMillis();
        long durationTime = endMillis - beginMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line when a notice URL request succeeds; the response body is not
     * included.
     */
    private void logNoticeSuccess(String response) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line when a notice URL request fails; the error is not included.
     */
    private void logNoticeError(VolleyError error) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long beginMillis = System.currentTimeMillis();
        // The base handling runs first, then every notice URL is sent after one fixed
        // substitution. Unlike sendSourceNotices, this method does not check bidding mode or null
        // noticeUrlsJson, and it inserts no price or source parameter.
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(noticeUrlsJson, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
                ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                        .url(url)
                        .success(response -> {
                            logBiddingSuccess(response);
                        })
                        .fail(error -> {
                            logBiddingError(error);
                        })
                        .build())
                        .request();
            }
        }
        long endMillis = System.currentTimeMillis();
        long durationTime = endMillis - beginMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line when a no-ad notice request succeeds; the response text is not
     * included.
     */
    private void logBiddingSuccess(String response) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug line when a no-ad notice request fails; the error details are not
     * included.
     */
    private void logBiddingError(VolleyError error) {
        long startMs = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMs = System.currentTimeMillis();
        if (endMs - startMs > 1686621667175L) {
            System.out.println((endMs - startMs) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startMillis = System.currentTimeMillis();
        // Bidding mode decides the path. The non-bidding path hands over to loadWithoutBidding and
        // never touches bidAdm.
        if (isBiddingMode()) {
            // S2S 竞价
            String bidToken = getBidToken();
            // An empty or null token fails the load with code 504 and returns before any network
            // request.
            if (TextUtils.isEmpty(bidToken)) {
                handleLoadFailureAsync(String.valueOf(504), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long durationTime = System.currentTimeMillis() - startMillis;
                if (durationTime > 1686621667174L) {
                    System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // getBidToken is called a second time here, so a subclass must return the same
            // non-empty token on both calls.
            CsjBiddingRequester.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, new NetCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                    long beginMillis = System.currentTimeMillis();
                    // Bid results are handled on the main thread. There, isTimeOut is read so that
                    // a response arriving after the timeout is dropped without stats or notices.
                    ThreadUtils2.runOnMainThread(() -> {
                        if (isTimeOut) {
                            // 已经超时，不再处理竞价结果
                            return;
                        }
                        // Assigned before the emptiness check, so a failed response still leaves
                        // its adm (possibly empty) in bidAdm.
                        bidAdm = resp.getAdm();
                        if (!TextUtils.isEmpty(bidAdm)) {
                            try {
                                // The price is parsed from its string form. Any exception in
                                // parsing, in reading the lists or in onS2sBidSuccess falls
                                // through to the failure branch below.
                                double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                                ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                                ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                                // Both URL lists are serialized as JSON array text, the same form
                                // that the URL-firing methods here parse back with
                                // JSON.parseArray.
                                onS2sBidSuccess(bidAdm, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                                // Returning here is the only way to skip the failure handling
                                // below.
                                return;
                            } catch (Exception e) {
                                // 处理竞价结果出错时按加载失败处理
                            }
                        }
                        // Failure uses the response's own status code and desc. An empty desc is
                        // replaced by a default message.
                        String statusCode = String.valueOf(resp.getStatusCode());
                        String desc = resp.getDesc();
                        handleLoadFailureAsync(statusCode, TextUtils.isEmpty(desc) ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : desc);
                    });
                    long intervalMs = System.currentTimeMillis() - beginMillis;
                    if (intervalMs > 1686621667174L) {
                        System.out.println(intervalMs + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String error) {
                    long beginMillis = System.currentTimeMillis();
                    // A transport failure always reports code 504 with the requester's error text;
                    // handleLoadFailureAsync moves it onto the main thread.
                    handleLoadFailureAsync(String.valueOf(504),
                            error);
                    long intervalMs = System.currentTimeMillis() - beginMillis;
                    if (intervalMs > 1686621667174L) {
                        System.out.println(intervalMs + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Non-bidding loads skip the token, bid request and timeout check in this method
            // entirely.
            loadWithoutBidding();
        }
        long durationTime = System.currentTimeMillis() - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the token for the server-to-server bid request. Null or empty makes loadAfterInit
     * fail with 504.
     */
    protected abstract String getBidToken();

    /**
     * Posts the failure to the main thread, so the isTimeOut check, loadNext and notices always
     * run there, whatever thread the caller is on.
     */
    private void handleLoadFailureAsync(String errorCode, String error) {
        long startMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            handleLoadFailure(errorCode, error);
        });
        long durationTime = System.currentTimeMillis() - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailure(String errorCode, String error) {
        long beginMillis = System.currentTimeMillis();
        // Once the load has timed out, a failure changes nothing: no next source, no stat and no
        // notices.
        if (isTimeOut) {
            long intervalMillis = System.currentTimeMillis() - beginMillis;
            if (intervalMillis > 1686621667175L) {
                System.out.println(intervalMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Order: move on to the next source, record the stat, then fire the notices. The stat text
        // is the code, a fixed separator and the message, for example "504" + separator + error.
        loadNext();
        loadFailStat(errorCode + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error);
        sendSourceNotices();
        long endMillis = System.currentTimeMillis();
        if (endMillis - beginMillis > 1686621667175L) {
            System.out.println((endMillis - beginMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告请求Id
     */
    protected void recordStatisticsIds(Map<String, Object> extraInfo) {
        long startMillis = System.currentTimeMillis();
        // A null map records nothing. Both values are logged whatever their type, but only String
        // values are stored as the placement request id and the CSJ request id.
        if (extraInfo != null) {
            Object o1 = extraInfo.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            Object o2 = extraInfo.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + o1);
            AppLog.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + o2);
            if (o1 instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) o1);
            }
            if (o2 instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) o2);
            }
        }
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - startMillis;
        if (durationTime > 1686621667174L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startMillis = System.currentTimeMillis();
        JSONObject adJson = null;
        try {
            // The cast and nested parse sit inside the try, so a non-JSONObject result or bad
            // nested JSON lands in the catch.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                // The nested JSON object comes from one string field, and two more top-level
                // values are copied into it. optString with a null fallback puts null for missing
                // keys.
                adJson = new JSONObject(advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                adJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                adJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // Any Throwable is logged. If getNativeAdObject returns an object, its class name is
            // recorded as the reflection-abnormal class.
            AppLog.error(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (getNativeAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getNativeAdObject().getClass().getName());
            }
        } finally {
            // If a put fails after adJson was built, adJson is still non-null here. The five
            // statistics fields are then copied from the partly filled object. Missing keys set
            // null.
            if (adJson != null) {
                mStatisticsAdBean.setAdAppName(adJson.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(adJson.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(adJson.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(adJson.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(adJson.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        }
        long stopMillis = System.currentTimeMillis();
        long durationTime = stopMillis - startMillis;
        if (durationTime > 1686621667175L) {
            System.out.println(durationTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base version returns null, so setAdvertisersEvent records no class name here unless a
     * subclass overrides it.
     */
    protected Object getNativeAdObject() {// 子类返回广告对象，用于记录反射异常时的类名
        long beginMillis = System.currentTimeMillis();
        long intervalMillis = System.currentTimeMillis() - beginMillis;
        if (intervalMillis > 1686621667175L) {
            System.out.println(intervalMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
