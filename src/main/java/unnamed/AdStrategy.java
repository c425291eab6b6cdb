package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/** One revenue reporter of ReporterGroup: records a shown ad, reports on the periodic flush, under its event id. */
public interface AdStrategy {

    void recordShow(AdLoader loader, AdCallback callback);

    /** The periodic flush (TrackScheduler's alarm); most strategies report on a shown ad only. */
    default void report(AdCallback callback) {
    }

    /** The event id the strategy's results are reported under. */
    int getId();

    /** Takes a strategy's result; an ARPU change is reported as the result. */
    interface AdCallback {
        void onResult(String result);

        default void onArpuChanged(String arpu) {
            onResult(arpu);
        }
    }
}
