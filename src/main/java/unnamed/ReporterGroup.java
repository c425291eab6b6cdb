/*
 * Fans ad events out to a fixed set of six AdStrategy objects and forwards every result they
 * produce to DeviceActivateManager.reportEvent, tagged with that strategy's getId. dispatch posts
 * one recordShow task per strategy to CachedExecutor, and dispatchAll likewise posts one report
 * task per strategy. The group is a lazily built singleton, so the strategies and their persisted
 * counters exist once per process.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class ReporterGroup implements AdDispatcher {

    /**
     * Filled only in the constructor and never modified afterwards, so iterating it from several
     * threads needs no lock.
     */
    private final List<AdStrategy> reporters = new ArrayList<>();

    /**
     * The shared AdRevenueStats singleton is one of the strategies and is also the converter the
     * other reporters call. Each reporter loads its persisted state here, on the first getInstance
     * call.
     */
    private ReporterGroup() {
        reporters.add(AdRevenueStats.getInstance());
        reporters.add(new CumulativeEcpmReporter());
        reporters.add(new PriceReporter());
        reporters.add(new EcpmAdStrategy());
        reporters.add(new CountingAdStrategy());
        reporters.add(new AdShowCounter());
    }

    /**
     * INSTANCE is built when Holder is first touched. JVM class initialisation makes that happen
     * once, even when getInstance is called concurrently.
     */
    private static class Holder {
        private static final ReporterGroup INSTANCE = new ReporterGroup();
    }

    public static ReporterGroup getInstance() {
        long t1, t2;
        t2 = System.currentTimeMillis();
        long t3 = System.currentTimeMillis();
        ReporterGroup INSTANCE = Holder.INSTANCE;
        t1 = System.currentTimeMillis();
        if (t1 - t3 > 1686621665053L)
            System.out.println(t1 - t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return INSTANCE;
    }

    @Override
    public void dispatch(AdLoader loader) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // With a null loader nothing is posted, so no strategy sees the show.
        if (null == loader) {
            t1 = System.currentTimeMillis();
            if (t1 - t2 > 1686621665054L)
                System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Each strategy gets its own task, so a strategy that throws does not stop the loop from
        // posting to the others.
        for (final AdStrategy reporter : reporters) {
            CachedExecutor.post(() -> dispatchTo(reporter, loader));
        }
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatchTo(AdStrategy reporter, AdLoader loader) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // The callback binds each result to this reporter's id. For example, PriceReporter's price
        // is sent as event 6 and CumulativeEcpmReporter's ARPU as event 10029.
        reporter.recordShow(loader, new AdStrategy.AdCallback() {
            @Override
            public void onResult(String result) {
                long t1, t2;
                t2 = System.currentTimeMillis();
                DeviceActivateManager.getInstance().reportEvent(reporter.getId(), result);
                t1 = System.currentTimeMillis();
                if (t1 - t2 > 1686621665053L)
                    System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void dispatchAll() {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // Calls report on every strategy. Of AdShowCounter, CumulativeEcpmReporter and
        // PriceReporter, only AdShowCounter acts in report.
        for (final AdStrategy reporter : reporters) {
            CachedExecutor.post(() -> reportTo(reporter));
        }
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void reportTo(AdStrategy reporter) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // Forwards results the same way dispatchTo does, so a report result and a show result from
        // one strategy share the same event id.
        reporter.report(new AdStrategy.AdCallback() {
            @Override
            public void onResult(String result) {
                long t1, t2;
                t2 = System.currentTimeMillis();
                DeviceActivateManager.getInstance().reportEvent(reporter.getId(), result);
                t1 = System.currentTimeMillis();
                if (t1 - t2 > 1686621665053L)
                    System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
