/*
 * Parses a JSON request and, when its name matches a decoded route name, reads a nested parameter
 * object and asks the ISupportService from ServiceManager to show a general dialog. The dialog
 * gets a type, extra data and a SceneAdPath built from an ad path and ad id. The boolean result
 * tells the caller whether the request was taken.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.base.services.ISupportService;
import com.polestar.core.base.services.ServiceManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * @description:
 *  描述: 控制弹窗
 */
public class GeneralDialogRouter extends AbstractChainHandler {
    /**
     * Reads the name first, then the nested param object; only a matching name with a present
     * param object reaches the dialog launch. Failures are printed and yield false.
     */
    @Override
    public boolean canHandle(Context context, String url) {
        long timeStamp = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject obj = new JSONObject(url);
            String name = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(name) && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject param = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A matching name with no param object (missing, or not a JSON object) returns
                // false at once, so the request counts as not handled.
                if (param == null) {
                    long timeStamp1 = System.currentTimeMillis() - timeStamp;
                    if (timeStamp1 > 1686621665058L) {
                        System.out.println(timeStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // optInt falls back to 0 when the key is missing or not numeric, so a request
                // without a type still launches with type 0.
                int type = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String extraData = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPath = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Ad path and ad id are wrapped together so the dialog can carry its ad source.
                SceneAdPath path = new SceneAdPath(adPath, adId);
                // An exception thrown from the service lookup or the launch is caught below, so
                // handled stays false.
                ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, type, extraData, path);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeStamp2 = System.currentTimeMillis() - timeStamp;
        if (timeStamp2 > 1686621665058L) {
            System.out.println(timeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
