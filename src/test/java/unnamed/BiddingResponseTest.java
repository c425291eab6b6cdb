/*
 * Builds a ProtobufVolleyRequest around a CSJ bidding request, checks that its body parses back to
 * the same request, and hands it raw response bytes as if they came from the network. The success
 * and error lambdas store their argument in the bid and error fields, so each test can read which
 * of the two fired. A NetProtobuf.Response envelope with code 0 delivers the inner Resp, a nonzero
 * code delivers StarbabaServerError, and bytes that do not parse deliver ParseError.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.base.net.proto.bean.NetProtobuf;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a bidding request's answer comes back: the server's envelope, its code, and the price inside. */
@RunWith(RobolectricTestRunner.class)
public class BiddingResponseTest {
    /**
     * Set only by the success callback; a test that expects an error asserts that it is still
     * null.
     */
    private CSJS2SBiddingBean.Resp bid;
    private VolleyError error;

    private void answer(byte[] response) {
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder().setToken("token").build();
        ProtobufRequest.ProtobufVolleyRequest<CSJS2SBiddingBean.Resp> request = new ProtobufRequest.ProtobufVolleyRequest<>(1, "url", "url",
                req, CSJS2SBiddingBean.Resp.getDefaultInstance(), r -> bid = r, e -> error = e);
        // Confirms that getBody serialises the request message unchanged before any response is
        // handled.
        assertEquals(req, parseReq(request.getBody()));
        request.handleResponse(response);
    }

    private static CSJS2SBiddingBean.Req parseReq(byte[] body) {
        try {
            return CSJS2SBiddingBean.Req.parseFrom(body);
        } catch (Exception e) {
            // Wraps the checked parse exception, so a body that does not parse fails the test
            // without being declared.
            throw new AssertionError(e);
        }
    }

    @Test
    public void codeZeroDeliversTheBidWithItsPrice() {
        // The price 12.5 is compared with zero tolerance, so it has to survive the envelope round
        // trip exactly.
        CSJS2SBiddingBean.Resp resp = CSJS2SBiddingBean.Resp.newBuilder().setAdm("adm").setPrice(12.5).addWinNoticeUrl("win").build();
        answer(NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray());
        assertEquals(12.5, bid.getPrice(), 0);
        assertEquals("adm", bid.getAdm());
        assertNull(error);
    }

    @Test
    public void otherCodeIsAServerError() {
        // Code 500 with a message and empty data must reach the error callback as
        // StarbabaServerError, never as a bid.
        answer(NetProtobuf.Response.newBuilder().setCode(500).setMsg("busy").setData(ByteString.EMPTY).build().toByteArray());
        assertNull(bid);
        assertTrue(error instanceof StarbabaServerError);
    }

    @Test
    public void garbageIsAParseError() {
        // Three arbitrary bytes are not a valid envelope, so the request reports a ParseError and
        // leaves bid null.
        answer(new byte[]{1, 2, 3});
        assertNull(bid);
        assertTrue(error instanceof ParseError);
    }
}
