/*
 * Receives app download and install callbacks from the TTAppDownloadListener interface. The idle,
 * active, paused, failed and finished callbacks do nothing, so download progress is neither
 * tracked nor reported. Only onInstalled acts: it writes an error-level log entry naming the
 * installed file and app.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

public class AppDownloadTracker implements TTAppDownloadListener {
    /**
     * The AdLoader argument is not stored, so the tracker keeps no state and its callbacks cannot
     * reach the loader.
     */
    public AppDownloadTracker(AdLoader adLoader) {
    }

    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Logs at error level, with the file name and app name joined by a separator from
        // StringDecoder, so installs stand out in the log.
        long startTime = System.currentTimeMillis();

        AppLog.error(StringDecoder.decode(new byte[] {}, new byte[] {}), fileName + StringDecoder.decode(new byte[] {}, new byte[] {}) + appName);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667170L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
