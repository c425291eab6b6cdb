/*
 * Sends a server-to-server bid request as a protobuf message and delivers either the parsed reply
 * or the failure message to a Callback. sendBidRequest builds a Req holding the token and one
 * impression for the numeric position id. It posts this through ProtobufRequest to a URL made from
 * the base URL and two decoded segments. The Volley listeners then route to deliverResponse or
 * deliverError. One shared instance is created on the first getInstance call, bound to
 * AdConfigManager's context.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.base.net.BaseNetClient;
import com.polestar.core.base.net.Callback;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.utils.BaseUtils;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingClient extends BaseNetClient
{
	public static KuaiShouBiddingClient getInstance() {
		long currentTimeMillis = System.currentTimeMillis();
		KuaiShouBiddingClient result = InstanceHolder.INSTANCE;
		// Prints the elapsed time only when it exceeds the fixed threshold.
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	protected KuaiShouBiddingClient() {
		super(AdConfigManager.getContext());
	}

	/**
	 * positionId must parse as a long. Long.parseLong throws NumberFormatException for a null,
	 * empty or non-numeric id before anything is sent, and the callback is then never invoked.
	 * Resp.getDefaultInstance() serves as the prototype for parsing the reply.
	 */
	public final void sendBidRequest(String token, String positionId, final Callback<KuaiShouS2SBiddingBean.Resp> callback) {
		long currentTimeMillis = System.currentTimeMillis();
		((ProtobufRequest) ProtobufRequest.create(this.context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
				.setMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(BaseUtils.asToken(token))
						.addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(positionId)).build())
						.build())
				.setUrl(NetUtils.buildUrl(NetUtils.getBaseUrl(),
						StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{})))
				.setMethod(1)
				.setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> deliverResponse(callback, resp))
				.setErrorListener((Response.ErrorListener) error -> deliverError(callback, error))
				.build()).send();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Logs the whole reply as JSON text via JsonFormat before passing it on, so the log shows
	 * every set field.
	 */
	private static void deliverResponse(final Callback callback, final KuaiShouS2SBiddingBean.Resp resp) {
		long currentTimeMillis = System.currentTimeMillis();
		AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
		callback.onSuccess(resp);
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private static void deliverError(final Callback callback, VolleyError volleyError) {
		long currentTimeMillis = System.currentTimeMillis();
		// Only the message string reaches the callback; the VolleyError itself, including any
		// network response, is dropped.
		callback.onFailure(volleyError.getMessage());
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected String getEndpoint() {
		long currentTimeMillis = System.currentTimeMillis();
		// Supplies the endpoint segment required by the base client.
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	protected String getBaseUrl() {
		long currentTimeMillis = System.currentTimeMillis();
		// Returns the same NetUtils base URL that sendBidRequest uses to build its request URL.
		String result = NetUtils.getBaseUrl();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665525L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	private static class InstanceHolder
	{
		/**
		 * Class initialization creates this instance once, on first use of getInstance.
		 */
		private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
	}
}
