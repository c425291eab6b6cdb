/*
 * Parses the request as JSON and, when its name field equals a decoded route name, asks the
 * ISupportService from ServiceManager to open the withdraw screen. The boolean result reports
 * whether the request was taken.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.base.services.ISupportService;
import com.polestar.core.base.services.ServiceManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * @description: 提现界面
 */
public class WithdrawRouter extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long stamp = System.currentTimeMillis();
        boolean handled = false;
        try {
            // A non-JSON string throws here and ends in the catch with false.
            String name = new JSONObject(url).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(name) || !name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                handled = false;
            } else {
                // The launch is the only step after the name check, so handled turns true only if
                // it returns without throwing.
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
                handled= true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether parsing, service lookup or launch, reports the request as not
            // handled.
            handled = false;
        }
        long timeStamp = System.currentTimeMillis() - stamp;
        if (timeStamp > 1686621665058L) {
            System.out.println(timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
