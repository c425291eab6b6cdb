/*
 * Sends a server-to-server bidding request for one ad slot as a protobuf message and reports the
 * parsed reply or the error text through a NetCallback. A single shared instance, bound to the
 * application context, is created lazily through a holder class and reused for every request.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.base.net.BaseNetRequest;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.utils.BaseUtils;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.syvetor.vipgift.StringDecoder;

/**
 * 穿山甲S2S竞价请求
 */
public final class CsjBiddingRequester extends BaseNetRequest {

    /**
     * The holder class is initialised only on its first access, which the JVM does once and
     * thread-safely, so no locking is needed here.
     */
    public static CsjBiddingRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the requester.
     */
    private CsjBiddingRequester() {
        super(AppContextHolder.getContext());
    }

    /**
     * 请求Bidding广告
     * @param bidToken 穿山甲SDK给出的竞价token
     */
    public final void requestBidding(String bidToken, String sceneAdId, String positionId, final NetCallback<CSJS2SBiddingBean.Resp> callback) {
        // The request carries the SDK bid token together with the scene and position ids. Each
        // value goes through BaseUtils.orEmpty before it is set on the builder.
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder()
                .setToken(BaseUtils.orEmpty(bidToken))
                .setSceneAdId(BaseUtils.orEmpty(sceneAdId))
                .setPositionId(BaseUtils.orEmpty(positionId))
                .build();
        // Resp.getDefaultInstance() tells the request which message type to expect back. Method 1
        // is Volley's POST value, and the URL is the base URL plus two path parts from
        // StringDecoder.
        ProtobufRequest.<CSJS2SBiddingBean.Resp>create(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(req)
                .setUrl(NetUtils.buildUrl(NetUtils.getBaseUrl(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(new Response.Listener<CSJS2SBiddingBean.Resp>() {
                    @Override
                    public void onResponse(CSJS2SBiddingBean.Resp response) {
                        // The success and error listeners both forward straight to the caller's
                        // callback; callback must not be null, or either path throws.
                        callback.onSuccess(response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // VolleyError.getMessage() can be null, so callers must accept a null
                        // failure message.
                        callback.onFail(error.getMessage());
                    }
                })
                .build().send();
    }

    @Override
    protected String getRequestTag() {
        return null;
    }

    private static class SingletonHolder {
        private static final CsjBiddingRequester INSTANCE = new CsjBiddingRequester();
    }
}
