/*
 * Keeps a running total of shows and of converted eCPM, derives an ARPU figure from that total,
 * and reports the figure whenever it changes within 24 hours of user attribution. The show count,
 * total eCPM and last ARPU are restored from a JSON snapshot in MMKV by the constructor. addEcpm
 * updates them under a write lock and saves them back after every update. Each show flows from
 * recordShow to accumulate, which checks attribution age, then through
 * AdRevenueStats.convertDecimal, whose callback runs addEcpm. report does nothing, so this
 * strategy only reacts to shows.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计ecpm上传
 * 每次广告展示时累加展示次数与ecpm，并计算ARPU值；
 * 用户归因24小时内ARPU值发生变化时触发上报。
 */
public class CumulativeEcpmReporter implements AdStrategy {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A single write lock serialises addEcpm, so the count, the total and the last ARPU are read,
     * changed and saved as one unit.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int showCount = 0;
    /**
     * Held as BigDecimal so that repeated additions keep exact decimal digits instead of drifting
     * as doubles would.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * The ARPU computed on the previous show; addEcpm compares against it to decide whether to
     * report.
     */
    private BigDecimal accumulativeArpu;

    /**
     * An empty or missing string, or JSON that parses to null, leaves the show count at 0 and both
     * totals unset until the fallbacks below.
     */
    public CumulativeEcpmReporter() {
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            Snapshot snapshot = JSON.parseObject(json, Snapshot.class);
            if (null != snapshot) {
                showCount = snapshot.showCount;
                accumulativeEcpm = new BigDecimal(snapshot.ecpm);
                accumulativeArpu = new BigDecimal(snapshot.arpu);
            }
        }
        // These fallbacks make both totals non-null before addEcpm runs, so its add and compareTo
        // calls need no null checks.
        if (null == accumulativeEcpm) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (null == accumulativeArpu) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void recordShow(AdLoader loader, AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        // The position id is only logged downstream; the eCPM is what drives the totals.
        accumulate(loader.getPositionId(), loader.getEcpm(), cb);
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665052L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing; this strategy sends ARPU only from addEcpm.
     */
    @Override
    public void report(AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665052L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Once attribution is older than 24 hours (86400000 ms), the show is dropped without being
     * counted. With no IUserService, the show is counted.
     */
    private void accumulate(String pos, double ecpm, AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        final IUserService service = ServiceLocator.getService(IUserService.class);
        if (null != service) {
            final long first = service.getUserAttributionTime();
            // 用户归因超过24小时后不再累计
            if (System.currentTimeMillis() - first > 86400000L) {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                t1 = System.currentTimeMillis();
                if (t1 - t2 > 1686621665053L)
                    System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // convertDecimal hands the eCPM to the callback as a BigDecimal. The same service
        // reference is passed on so that addEcpm can repeat the age check at the moment it runs.
        AdRevenueStats.getInstance().convertDecimal(ecpm, price -> addEcpm(pos, service, cb, price));
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665053L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Example: with a total of 12.245 and a price of 0.1, the new total is 12.345. Multiplying by
     * 100 gives 1234.5, dividing by 1000 gives 1.2345, and rounding up at 3 places gives 1.235. If
     * the stored ARPU was 1.225, this value differs, so "1.235" is sent.
     */
    private void addEcpm(String pos, IUserService service, AdCallback cb, BigDecimal price) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            // The count and the total grow even when the report below is skipped.
            ++showCount;
            accumulativeEcpm = accumulativeEcpm.add(price);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // 累计ecpm * 100 / 1000，保留3位小数并向上取整
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // Without a user service, the totals and ARPU still update and save, but nothing is
            // sent.
            if (null != service) {
                final long first = service.getUserAttributionTime();
                // Past 24 hours the show still goes into the totals; only the report is skipped.
                if (System.currentTimeMillis() - first > 86400000L) {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // compareTo ignores scale, so 1.20 and 1.2 count as equal. A report goes out
                    // only when the rounded value changes, so a show too small to move the third
                    // decimal sends nothing.
                    if (0 != arpu.compareTo(accumulativeArpu)) {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != cb) {
                            cb.onResult(arpu.toString());
                        }
                    }
                }
            }
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored even when no report was sent, so the next comparison is against the latest
            // computed value rather than the last one reported.
            accumulativeArpu = arpu;
            // Saved under the same lock after every show, so a restart resumes from the latest
            // totals.
            String json = Snapshot.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            store.encode(statsKey, json);
        } finally {
            lock.writeLock().unlock();
            t1 = System.currentTimeMillis();
            if (t1 - t2 > 1686621665053L)
                System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665053L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReporterGroup sends this value as the event id for this strategy's ARPU reports.
        return 10029;
    }

    /**
     * Defines the JSON shape of the saved state. The JSONField names are the keys written and
     * read, and the decimals are kept as strings so BigDecimal values round-trip without loss.
     */
    private static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        /**
         * Fills a fresh snapshot and serialises it with fastjson.
         */
        public static String toJson(int showCount, String ecpm, String arpu) {
            long t1, t2;
            t2 = System.currentTimeMillis();
            Snapshot snapshot = new Snapshot();
            snapshot.showCount = showCount;
            snapshot.ecpm = ecpm;
            snapshot.arpu = arpu;
            String json = JSON.toJSONString(snapshot);
            t1 = System.currentTimeMillis();
            if (t1 - t2 > 1686621665052L)
                System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
    }
}
