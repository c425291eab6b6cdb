/*
 * Forwards chosen third-party statistics events to a signed JSON request. execUpload filters each
 * event by the EVENTS list, logs the payload and posts it through SignedJsonRequester. When the
 * response carries a non-empty id, that id is stored with Tape.record.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.Tape;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedJsonRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * List of accepted event keys; execUpload drops any key not in this list without logging it.
     */
    private static final List<String> EVENTS = Arrays.asList(

    );

    @Override
    public void execUpload(Context context, String key, JSONObject values) {
        if (EVENTS.contains(key)) {
            // A null values map throws inside this try, and the catch only prints it, so no
            // request is sent.
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        key + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.toString());
                SignedJsonRequester.getInstance().postSigned(values, response -> {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            response.toString());
                    // optString returns an empty string when the field is missing, and the check
                    // below then skips Tape.record.
                    String unid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(unid)) {
                        Tape.record(unid);
                    }
                }, error -> {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
