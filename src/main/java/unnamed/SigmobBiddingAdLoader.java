/*
 * Loads a Sigmob ad either through a server-side bid or, when bidding mode is off, through
 * loadWithoutBidding. The bid path sends the app id, position id and a fresh SDK token through
 * AdRequestClient, then moves to the main thread to read the first price of the reply and hand it
 * to onBiddingResponse with the win and loss notice URLs. Any unusable reply or network failure
 * goes through reportBidFailure, which starts the next loader, records a failure stat and sends a
 * loss notice. Win and loss notices fill placeholders in the stored URLs with an AesUtil-encrypted
 * price (and, for losses, a reason and a winner code) and request the result. All steps read state
 * inherited from AdLoader, mainly isTimeOut, winNoticeUrl, lossNoticeUrl, winningAdLoader and
 * winningEcpm.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract: subclasses inherit the bidding flow and the win and loss notices. It assumes
 * getSource() returns a SigmobSource, because several methods cast to it without checking.
 */
public abstract class SigmobBiddingAdLoader extends AdLoader {

    /**
     * Placeholder in both notice URLs; String.replace swaps every occurrence of it for the
     * encrypted price.
     */
    private static final String PRICE_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder used only in the loss URL; it takes the reason code worked out in
     * sendLossNotice.
     */
    private static final String TIMEOUT_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder used only in the loss URL; it takes the winner code worked out in sendLossNotice
     * and is also written into that method's debug line.
     */
    private static final String SOURCE_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passes every argument unchanged to AdLoader and adds no state of its own.
     */
    public SigmobBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Reads the token from the shared WindAds instance on each call, so every bid request carries
     * the token current at load time.
     */
    private String getSdkToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String sDKToken = WindAds.sharedAds().getSDKToken();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time only when it exceeds the constant. The same wrapper surrounds
        // most steps below and never changes a result.
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sDKToken;
    }

    /**
     * Returns as soon as the request is sent. In bidding mode the outcome arrives later through
     * the NetCallback methods, which report back via onBiddingResponse or the failure path.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            // The cast needs getSource() to be a SigmobSource, or this throws ClassCastException
            // before any request is made.
            AdRequestClient.getInstance().requestAd(((SigmobSource) getSource()).getAppId(), this.positionId, getSdkToken(), new NetCallback() {
                @Override
                public void onSuccess(Object obj) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The callback object is cast to BidResponse, so requestAd must deliver that
                    // type on success.
                    handleBidResponse((BidResponse) obj);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1686621666304L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only posts the work. The response is read on the main thread, where the timeout
                // flag and the loader callbacks are used.
                public void handleBidResponse(final BidResponse bidResponse) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThread(new Runnable() {
                        public void run() {
                            processBidResult(bidResponse);
                        }
                    });
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1686621666304L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Reports at most one outcome: either onBiddingResponse with a price, or
                // reportBidFailure. It reports neither if the loader has already timed out.
                private void processBidResult(BidResponse bidResponse) {
                    boolean timedOut;
                    long currentTimeMillis = System.currentTimeMillis();
                    {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // If the timeout has already fired, the late reply is dropped without a
                        // failure stat or a loss notice, so the loader is not advanced twice.
                        timedOut = SigmobBiddingAdLoader.this.isTimeOut;
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1686621666304L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (timedOut) {
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis4 > 1686621666304L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String str = bidResponse.bidId;
                    List<BidResponse.BidGroup> list = bidResponse.bidGroups;
                    // Every case that fails to produce a price, whether missing groups, missing
                    // items, an empty price or a parse error, leaves this block and reaches the
                    // failure report below. Only a successful onBiddingResponse returns early.
                    parseBid:
                    {
                        if (list != null && !list.isEmpty()) {
                            // Only the first item of the first group is used; any further groups
                            // or items are ignored.
                            List<BidResponse.BidGroup.BidItem> list2 = list.get(0).bidItems;
                            if (list2 != null && !list2.isEmpty()) {
                                BidResponse.BidGroup.BidItem bidItem = list2.get(0);
                                String str2 = bidItem.price;
                                // A null or empty price string is treated the same as a missing
                                // bid.
                                if (!TextUtils.isEmpty(str2)) {
                                    try {
                                        // For example, a price of "12.5" becomes 12.5, while "abc"
                                        // throws NumberFormatException and goes to the failure
                                        // report.
                                        Double parseDouble = Double.parseDouble(str2);
                                        {
                                            long currentTimeMillis6 = System.currentTimeMillis();
                                            // Because this call sits inside the try, an exception
                                            // it throws also leads to the failure report and not
                                            // to the caller.
                                            SigmobBiddingAdLoader.this.onBiddingResponse(str, parseDouble, bidItem.winNoticeUrl, bidItem.lossNoticeUrl);
                                            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis6;
                                            if (currentTimeMillis7 > 1686621666304L) {
                                                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                        }
                                    } catch (Exception unused) {
                                        // an unusable price is reported as a failed bid below
                                        break parseBid;
                                    }
                                    long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
                                    if (currentTimeMillis8 > 1686621666304L) {
                                        System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // The failure code is the code field of the reply itself, unlike onFail, which
                    // has no reply and uses a fixed code.
                    reportBidFailure(bidResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis9 > 1686621666304L) {
                        System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Shared by the parse-failure path and onFail. It posts to the main thread so the
                // fallback reads isTimeOut and advances the loader on that thread.
                private void reportBidFailure(final String str, final String str2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThread(new Runnable() {
                        public void run() {
                            fallbackOnBidFailure(str, str2);
                        }
                    });
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1686621666304L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Runs only when the loader has not timed out. It then starts the next loader
                // first, records the stat and finally sends the loss notice.
                private void fallbackOnBidFailure(String str, String str2) {
                    boolean timedOut;
                    long currentTimeMillis = System.currentTimeMillis();
                    {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Checked again here because the timeout may have fired between the post
                        // and this run.
                        timedOut = SigmobBiddingAdLoader.this.isTimeOut;
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1686621666304L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (timedOut) {
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis4 > 1686621666304L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    {
                        long currentTimeMillis5 = System.currentTimeMillis();
                        // Moves the parent flow on to the next loader before the stat and the
                        // notice are sent.
                        SigmobBiddingAdLoader.this.loadNext();
                        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis5;
                        if (currentTimeMillis6 > 1686621666304L) {
                            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    {
                        long currentTimeMillis7 = System.currentTimeMillis();
                        // The stat text is the code, a decoded separator and the message joined
                        // together. With onFail it begins with "504".
                        SigmobBiddingAdLoader.this.loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                        long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis7;
                        if (currentTimeMillis8 > 1686621666304L) {
                            System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Sends nothing unless lossNoticeUrl is already non-null and bidding mode is
                    // on; see the guard in sendLossNotice.
                    SigmobBiddingAdLoader.this.sendLossNotice();
                    long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis9 > 1686621666304L) {
                        System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // No server code is available when the request itself fails, so the fixed
                    // string "504" stands in as the failure code.
                    reportBidFailure(String.valueOf(504), str);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1686621666304L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // The non-bidding path skips the SDK token and the bid request entirely.
            loadWithoutBidding();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1686621666304L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a stored win URL or outside bidding mode there is nothing to report, and no
        // request is made.
        if (this.winNoticeUrl != null && isBiddingMode()) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Scales the eCPM by 100 before encrypting. For example, 1.5 gives 150.0, which
            // BigDecimal.valueOf turns into the string "150.0".
            String bigDecimal = BigDecimal.valueOf(getEcpmByProperty() * 100.0d).toString();
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            String encrypt = AesUtil.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), bigDecimal);
            // Overwrites the field with the filled-in URL, so a later call finds no placeholder
            // left and re-sends the same filled URL.
            this.winNoticeUrl = this.winNoticeUrl.replace(PRICE_MACRO, encrypt);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            ((NetRequest) NetRequest.requestBuilder(AdSdk.getApplication()).url(this.winNoticeUrl).success(new Response.Listener<String>() {
                @Override
                public void onResponse(String str) {
                    logWinNoticeResponse(str);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logWinNoticeError(volleyError);
                }
            }).build()).request();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed debug line; the response body is not read.
     */
    private void logWinNoticeResponse(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed debug line; the error details are not used.
     */
    private void logWinNoticeError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        if (this.lossNoticeUrl != null && isBiddingMode()) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            // Reason code: 2 when there is no parent group, or it is unfinished, and this loader
            // has not timed out. It is 2000 when the group has finished or the loader timed out.
            // For example, with no group and isTimeOut false, i is 2.
            if (parentAdLoaderStratifyGroup == null || !parentAdLoaderStratifyGroup.isFinished()) {
                if (!this.isTimeOut) {
                    i = 2;
                } else {
                    i = 2000;
                }
            } else {
                i = 2000;
            }
            // Stays 10001 when there is no winning loader or when its source type matches none of
            // the cases below.
            int i2 = 10001;
            if (this.winningAdLoader != null) {
                // getSourceType must not return null here, because hashCode is called on it
                // directly.
                String sourceType = this.winningAdLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // The hash picks a candidate case and equals confirms it, so two strings that
                // share a hash cannot be confused. The index then selects the code in the second
                // switch.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                            break;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                            break;
                        }
                        break;
                }
                // Maps indexes 0 to 5 onto codes 2, 3, 5, 4, 6 and 1. An index of -1, meaning no
                // match, keeps the default 10001.
                switch (sourceIndex) {
                    case 0:
                        i2 = 2;
                        break;
                    case 1:
                        i2 = 3;
                        break;
                    case 2:
                        i2 = 5;
                        break;
                    case 3:
                        i2 = 4;
                        break;
                    case 4:
                        i2 = 6;
                        break;
                    case 5:
                        i2 = 1;
                        break;
                }
            }
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId;
            AppLog.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + SOURCE_MACRO + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winningEcpm);
            // Unlike the win notice, the winning eCPM is encrypted exactly as String.valueOf
            // prints it, with no scaling by 100; for example 1.5 is sent as "1.5".
            String encrypt = AesUtil.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(this.winningEcpm));
            // Fills all three placeholders in turn. For example, with i = 2 and i2 = 3, the
            // timeout placeholder becomes "2" and the source placeholder becomes "3". The filled
            // URL replaces the stored one.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(PRICE_MACRO, encrypt).replace(TIMEOUT_MACRO, String.valueOf(i)).replace(SOURCE_MACRO, String.valueOf(i2));
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            ((NetRequest) NetRequest.requestBuilder(AdSdk.getApplication()).url(this.lossNoticeUrl).success(new Response.Listener<String>() {
                @Override
                public void onResponse(String str) {
                    logLossNoticeResponse(str);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logLossNoticeError(volleyError);
                }
            }).build()).request();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed debug line under the loss tag; the body is ignored.
     */
    private void logLossNoticeResponse(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed debug line under the loss tag; the error is ignored.
     */
    private void logLossNoticeError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666304L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }
}
