/*
 * Turns the intent that started the launch screen into a scheme string. resolveScheme takes the
 * intent's data URI, or else a string extra, and parses it as a notification payload in
 * parseNotificationExtra. If the payload names an action, its data goes to the push service, and
 * the data is returned as the scheme only for the default action. getInstance lazily creates the
 * one shared instance, and the class keeps no other state.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class SchemeResolver {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static SchemeResolver instance;
    private static final String KEY_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String KEY_TITLE = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String KEY_ID = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{},new byte[]{});

    private SchemeResolver() {
    }

    /**
     * The null check is repeated inside the class lock, so a thread that waited for the lock does
     * not build a second instance.
     */
    public static SchemeResolver getInstance() {
        if (instance == null) {
            synchronized (SchemeResolver.class) {
                if (instance == null) {
                    instance = new SchemeResolver();
                }
            }
        }
        return instance;
    }

    /**
     * The data URI takes precedence, and the extra is read only when the data is absent or empty.
     * An empty result returns "" before any parsing is tried.
     */
    public String resolveScheme(Intent intent) {
        String scheme = null;
        if (intent.getData() != null) {
            scheme = intent.getData().toString();
        }
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + scheme);
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }

        // parseNotificationExtra does not throw on bad JSON, because it catches JSONException and
        // returns the bean with whatever was set before the failure.
        NotificationExtraBean extraBean = parseNotificationExtra(scheme);
        // The two checks are independent. An action sends the data to the push service, but only
        // the default action returns that data; otherwise "" is returned even after the push
        // service has handled it.
        if (extraBean.isAction()) {
            ServiceRouter.getInstance().getPushService().handle(extraBean.getData());
        }
        if (extraBean.isDefaultAction()) {
            return extraBean.getData();
        }
        return "";
    }

    private NotificationExtraBean parseNotificationExtra(final String scheme) {
        final NotificationExtraBean extraBean;
        extraBean = new NotificationExtraBean();
        try {
            // Expects a JSON object whose extra field is itself a JSON string; action and data
            // come from that inner object. If extra is missing or is not valid JSON, new
            // JSONObject(extra) throws and action and data are left unset.
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString(KEY_TYPE);
            int channel = jsonObject.optInt(KEY_CHANNEL);
            String title = jsonObject.optString(KEY_TITLE);
            String id = jsonObject.optString(KEY_ID);
            String extra = jsonObject.optString(KEY_EXTRA);
            JSONObject extraObject = new JSONObject(extra);
            extraBean.setAction(extraObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            extraBean.setData(extraObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extraBean;
    }

    private String getMessageForCode(byte responseCode) {
        String errorMessage;
        switch (responseCode) {
            case 0x00:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x01:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x02:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x03:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x04:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x05:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x06:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 0x08:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            default:
                errorMessage = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return errorMessage;
    }
}
