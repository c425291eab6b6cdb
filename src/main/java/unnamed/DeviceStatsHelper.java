/*
 * Keeps one shared instance whose report call asks NetRequests to report the device. It logs the
 * response at debug level and the error at error level.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/** Reports the device to the server once the launch has activated it (natural channel). */
public class DeviceStatsHelper {

    private static final DeviceStatsHelper INSTANCE = new DeviceStatsHelper();

    public static DeviceStatsHelper getInstance() {
        return INSTANCE;
    }

    public void report() {
        // Any exception thrown while starting the request is printed and swallowed, so callers of
        // report never see it. Errors delivered later go through the error lambda.
        try {
            NetRequests.getInstance().reportDevice(
                    response -> LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString()),
                    error -> LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(error)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
