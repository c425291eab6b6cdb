/*
 * Resolves an ad id for one ad position and hands it to an AbstractAdCallback on the main thread.
 * loadAd takes the id from the first entry of the position's ad configuration. A missing or empty
 * configuration and an onLoadFailed call both go through notifyFailure. notifyFailure reports the
 * error to the listener, unless a fallback ad id is set, in which case the listener receives that
 * id through onAdIdReady. The tag is read each time a log line is written, and the fallback id is
 * read when the posted failure task runs, so both setters must be called before those points to
 * have an effect.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.statistics.StatisticsManager;

/**
 * As an AdCallback it receives loadAd and onLoadFailed itself and turns them into calls on the
 * wrapped listener; with a null listener the results are only logged.
 */
public final class AdLoadRequest implements AdCallback {
    /**
     * Prefixed to every log message and passed as the position key in the failure statistics
     * report.
     */
    private final String adPositionId;
    /**
     * Null or empty means failures reach the listener as failures; any other value turns every
     * failure into a successful onAdIdReady with this id.
     */
    private String fallbackAdId;
    /**
     * May be null; loadAd then only logs, and notifyFailure returns without posting anything.
     */
    private final AbstractAdCallback listener;
    /**
     * Null until setTag is called; passed to AppLog as the log tag.
     */
    private String tag;

    /**
     * Base class for listeners of AdLoadRequest: subclasses must implement onAdIdReady, and may
     * override onLoadFailed, whose default ignores the error.
     */
    public static abstract class AbstractAdCallback implements AdCallback {
        public abstract void onAdIdReady(String adId);

        @Override
        @Deprecated
        public final void loadAd(PositionConfigBean positionConfig) {
            long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664883L){
                System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void onLoadFailed(int errCode, String errMsg) {
            long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664883L){
                System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public AdLoadRequest(String adPositionId, AbstractAdCallback listener) {
        this.adPositionId = adPositionId;
        this.listener = listener;
    }

    @Override
    public void loadAd(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();

        // A null bean, a null ad list and an empty list are all treated alike and reported with
        // error code -1.
        if (positionConfig == null || positionConfig.getAdConfig() == null || positionConfig.getAdConfig().isEmpty()) {
            AppLog.error(this.tag, this.adPositionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Goes through notifyFailure rather than straight to the listener, so a fallback id
            // set earlier can still satisfy the request.
            notifyFailure(-1, StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            AppLog.debug(this.tag, this.adPositionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Only the first configured item is used; with three items, the first item's id is
            // delivered and the other two are ignored.
            String adId = ((PositionConfigBean.PositionConfigItem) positionConfig.getAdConfig().get(0)).getAdId();
            if (this.listener != null) {
                // The id is posted to the main thread, so onAdIdReady runs there and not on the
                // thread that called loadAd.
                ThreadUtils2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();

                        AdLoadRequest.this.listener.onAdIdReady(adId);

                        long runEnd = System.currentTimeMillis();
                        if (runEnd - runStart > 1686621664883L){
                            System.out.println((runEnd - runStart)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }

                    }
                });
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664884L){
                System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664884L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onLoadFailed(int errCode, String errMsg) {
        long startTime = System.currentTimeMillis();

        AppLog.error(this.tag, this.adPositionId + errMsg);
        // Records the failure with the statistics manager, keyed by the position id and carrying
        // errMsg, before the listener is told.
        StatisticsManager.getInstance(AppContextHolder.getContext()).report(3, this.adPositionId, "", "", errMsg);
        notifyFailure(errCode, errMsg);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664884L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Shared by both failure paths; the parameters are final so the posted runnable can capture
     * them.
     */
    private void notifyFailure(final int errCode, final String errMsg) {
        long startTime = System.currentTimeMillis();

        // Without a listener there is nobody to notify, so the fallback id is not used either.
        if (this.listener == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664884L){
                System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        // The fallback field is read inside run, so a fallback id set after the failure but before
        // this task runs still takes effect.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();

                // Use the fallback ad id instead of reporting the failure when one is set
                if (TextUtils.isEmpty(AdLoadRequest.this.fallbackAdId)) {
                    AdLoadRequest.this.listener.onLoadFailed(errCode, errMsg);
                } else {
                    AdLoadRequest.this.listener.onAdIdReady(AdLoadRequest.this.fallbackAdId);
                }

                long runEnd = System.currentTimeMillis();
                if (runEnd - runStart > 1686621664883L){
                    System.out.println((runEnd - runStart)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664884L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Only stores the value; log calls made before this use a null tag.
     */
    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();

        this.tag = tag;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664884L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Passing null or an empty string turns the fallback off, because notifyFailure tests the
     * field with TextUtils.isEmpty.
     */
    public void setFallbackAdId(String fallbackAdId) {
        long startTime = System.currentTimeMillis();

        this.fallbackAdId = fallbackAdId;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664884L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
