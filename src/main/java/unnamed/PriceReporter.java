/*
 * Sends the converted eCPM of each show at once, but only for loaders whose position type is 5.
 * There is no attribution-age limit and no stored state. recordShow passes the raw eCPM to
 * AdRevenueStats.convertDecimal, and the resulting BigDecimal goes to reportPrice, which logs it
 * and hands its string form to the callback. report does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PriceReporter implements AdStrategy {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void recordShow(AdLoader loader, AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // A null loader is ignored, so nothing is converted or sent.
        if (null == loader) {
            t1 = System.currentTimeMillis();
            if (t1 - t2 > 1686621665055L)
                System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Other position types are skipped and send nothing.
        if (loader.getPositionType() == 5) {
            // Read before the callback so that the lambda captures the id rather than the loader.
            final String pos = loader.getPositionId();
            AdRevenueStats.getInstance().convertDecimal(loader.getEcpm(), price -> {
                reportPrice(pos, cb, price);
            });
        }
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665055L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void reportPrice(String pos, AdCallback cb, BigDecimal price) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos);
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price.toString());
        // BigDecimal.toString can switch to exponent form for some values, for example 1E-7, and
        // that text is what gets sent.
        cb.onResult(price.toString());
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665055L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing; prices are sent only per show.
     */
    @Override
    public void report(AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665055L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getId() {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665055L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReporterGroup attaches this value as the event id to this strategy's price reports.
        return 6;
    }
}
