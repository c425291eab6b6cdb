/*
 * Builds JSON requests and sends them through the inherited network base, in two shapes: plain
 * bodies with one or two fields, and bodies whose inner JSON object is encrypted with
 * AESUtils.encrypt and placed under a single key of an outer object. The encrypted variants add an
 * amount rounded to three decimals by scaleToThree and an id from nextId, which changes the shared
 * sequence field, so every such call alters the ids that later calls get. Every request method
 * resolves its URL through the inherited b method; an exception raised while building or sending
 * the body is caught and printed, not rethrown. Every method also times itself with two
 * currentTimeMillis readings.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.encode.AESUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedReportApi extends com.polestar.core.base.net.b {
    /**
     * Starts from the current wall-clock time plus the hash of a random UUID, so instances created
     * in the same millisecond still start from different values; the sum can fall below the time
     * because hashCode may be negative.
     */
    private long sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    protected EncryptedReportApi(Context context) {
        super(context);
    }

    // Advances the sequence by the current nanosecond time and returns the new value
    private long nextId() {
        long startTime = System.currentTimeMillis();
        // The compound assignment stores the new sum in the field and yields it in one expression,
        // e.g. a sequence of 1000 and a nanoTime of 500 give id 1500 and leave 1500 in the field
        // for the next call.
        long id = this.sequence += System.nanoTime();
        long currentTime = System.currentTimeMillis();
        // The elapsed-time print runs only when the two readings differ by more than this
        // constant, so in normal runs nothing is printed; the same guard closes every method in
        // the class.
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    protected String e_() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void postEmpty(com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // URL resolution happens before the try block, so an exception thrown here is not caught
        // by the handler below and reaches the caller.
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Hands the URL, the empty body, both listeners and the integer 1 to the chain started
            // by d().
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postParam(String param, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null param leaves the body
            // empty.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postEncryptedAmount(String param, int type, Double amount, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The inner object holds type, the optional amount, param and a fresh id, and is passed in
        // plain text to AppLog.verbose before it is encrypted.
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // A null amount leaves its key out instead of sending null; otherwise the rounded
            // value is sent as text, e.g. 2.5 becomes the string 2.500.
            if (amount != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.scaleToThree(amount.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // nextId runs after the other fields are set, so each call advances the shared
            // sequence even if encryption or sending later fails.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextId());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
            // The ciphertext covers the whole inner object, so each inner field, the id included,
            // reaches the outgoing body only in encrypted form.
            String ret = AESUtils.encrypt(json.toString());
            // Unlike the plain senders, this one passes field b to the static m.a, applies the
            // same chain, casts the result to m and then calls b().
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(this.b).a(url).a(params).a(listener).a(errorListener).a(1).a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same encrypt-and-send flow as postEncryptedAmount with five more inner fields;
     * null values among param2, param4, param5, deviceType and uid drop their keys, because
     * JSONObject.put with null removes the mapping.
     */
    public void postEncryptedOrder(String param, int type, Double amount, String param2, Double param3, String param4, String param5, String deviceType, String uid, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (amount != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.scaleToThree(amount.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            if (param3 != null) {
                // Unlike amount, param3 is sent as a raw double without rounding or conversion to
                // text; JSONObject.put throws for NaN or infinite values, and the catch block
                // below handles that.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param3.doubleValue());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param4);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param5);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextId());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
            String ret = AESUtils.encrypt(json.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(this.b).a(url).a(params).a(listener).a(errorListener).a(1).a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as postEncryptedAmount, except that the inner object is never passed to
     * AppLog.verbose before encryption.
     */
    public void postEncrypted(String param, int type, Double amount, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (amount != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.scaleToThree(amount.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextId());
            String ret = AESUtils.encrypt(json.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(this.b).a(url).a(params).a(listener).a(errorListener).a(1).a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postIntParam(String value, int key, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // The int argument and the string argument go under two separate decoded keys of a
            // plain, unencrypted body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postStringParam(String key, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Builds a one-field plain body but sends it through the m.a(this.b) path that the
            // encrypted senders use, not through d().
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(this.b).a(url).a(body).a(listener).a(errorListener).a(1).a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postJsonString(String param, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Builds the same one-field body as postParam and sends it through the same d() chain.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rounds to three places with HALF_UP, e.g. 0.1 gives 0.100 and 2.5 gives 2.500;
     * BigDecimal(double) takes the exact binary value, so a decimal that looks like a tie may
     * round either way, and NaN or infinity throws NumberFormatException, which the encrypted
     * senders catch.
     */
    public BigDecimal scaleToThree(double value) {
        long startTime = System.currentTimeMillis();
        BigDecimal result = (new BigDecimal(value)).setScale(3, RoundingMode.HALF_UP);
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665661L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
