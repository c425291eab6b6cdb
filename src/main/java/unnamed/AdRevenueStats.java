/*
 * Tracks ad revenue for the current day and reports when the daily ARPU value changes. Each shown
 * ad's eCPM flows from recordShow through convertDecimal into updateStats, which adds it to a
 * running total, derives the day's ARPU and saves the totals as JSON in MMKV. That saved record is
 * read back once, when the single shared instance is built, so counts survive restarts. All
 * updates run under one write lock, and counters start again from zero once the saved date no
 * longer matches today's formatted date.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收入统计，分析广告收入情况，判断 ARPU 值的变化
 */
public class  AdRevenueStats implements AdStrategy {
    /**
     * Guards showCount, accumulativeEcpm, arpu and lastShowDate. Only the write side is used, in
     * updateStats. The date checks are reached only from there, so dateFormat is also used only
     * while this lock is held.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ecpmCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String recordKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV storage = com.polestar.core.base.utils.d.a(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Number of ads counted since the last daily reset. It is restored from the saved record at
     * construction.
     */
    private int showCount = 0;

    /**
     * Running eCPM total for the current day, kept as BigDecimal so repeated additions stay exact.
     */
    private BigDecimal accumulativeEcpm;

    /**
     * Last ARPU worked out by updateStats. The next call compares against it to decide whether
     * onArpuChanged fires.
     */
    private BigDecimal arpu;

    /**
     * Date string of the most recent update. Comparing it to today's formatted date decides
     * whether counters reset.
     */
    private String lastShowDate;

    /**
     * Private, so instances come only from InstanceHolder. It restores the persisted record, and
     * any total still unset falls back to zero so later add and compare calls have a value.
     */
    private AdRevenueStats() {
        String recordJsonStr = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(recordJsonStr)) {
            CacheRecord cacheRecord = JSON.parseObject(recordJsonStr, CacheRecord.class);
            if (cacheRecord != null) {
                this.showCount = cacheRecord.showCount;
                this.accumulativeEcpm = new BigDecimal(cacheRecord.accumulativeEcpm);
                this.arpu = new BigDecimal(cacheRecord.accumulativeArpu);
                this.lastShowDate = cacheRecord.cacheDayArpu;
            }
        }
        if (accumulativeEcpm == null) {
            this.accumulativeEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            this.arpu = new BigDecimal(0);
        }
    }

    /**
     * A null loader returns early with nothing counted. Otherwise the loader's position id and
     * eCPM are passed on for accumulation.
     */
    @Override
    public void recordShow(AdLoader adLoader, AdCallback adCallback) {
        final long nanos = System.currentTimeMillis();
		if (adLoader == null) {
			long nanos1 = System.currentTimeMillis() - nanos;
			if (nanos1 > 1686621665050L) {
				System.out.println(nanos1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

        recordRevenue(adLoader.getPositionId(), adLoader.getEcpm(), adCallback);
		long nanos2 = System.currentTimeMillis() - nanos;
		if (nanos2 > 1686621665050L) {
			System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Leaves the statistics unchanged and invokes no callback.
     */
    @Override
    public void report(AdCallback adCallback) {
        final long nanos = System.currentTimeMillis();

				long nanos2 = System.currentTimeMillis() - nanos;
				if (nanos2 > 1686621665050L) {
					System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

    @Override
    public int getId() {
        final long nanos = System.currentTimeMillis();
	long nanos2 = System.currentTimeMillis() - nanos;
	if (nanos2 > 1686621665050L) {
		System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	return 10;
    }


    /**
     * convertDecimal runs its callback on the calling thread, so the stats are updated and
     * persisted before this method returns.
     */
    private void recordRevenue(String positionId, double ecpm, AdCallback adCallback) {
        final long nanos = System.currentTimeMillis();
        convertDecimal(ecpm, ecpmBigDecimal -> {
            updateStats(positionId, adCallback, ecpmBigDecimal);
        });
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1686621665050L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The order here matters: reset if the day changed, add the new eCPM, derive ARPU, compare
     * with the previous ARPU, then overwrite and persist. Comparing after the overwrite would
     * always find no change.
     */
    private void updateStats(String positionId, AdCallback adCallback, BigDecimal ecpmBigDecimal) {
        final long nanos = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmBigDecimal);
            // A null or empty date also counts as not today, so the first ever call starts from
            // zero totals.
            if (!isCacheToday(lastShowDate)) {
                //重置今日统计
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount++;//拉取展示量统计
            accumulativeEcpm = accumulativeEcpm.add(ecpmBigDecimal); //累加ecpm
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU = total eCPM × 100 / 1000, kept to 3 decimals and rounded away from zero.
            // Example: a total of 20.0 gives 2000.0 / 1000 = 2.000, and a total of 0.01234 gives
            // 0.001234, which rounds up to 0.002.
            BigDecimal dayArpu = (accumulativeEcpm.multiply(BigDecimal.valueOf(100))).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP); //计算当日arpu
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + dayArpu.toString());
            // The callback is considered only when isNewDay holds. The result depends on the
            // separately stored date under lastShowDateKey, not on lastShowDate.
            if (isNewDay()) {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //判断和之前缓存的arpu相比是否有变化，有变化则回调
                if (dayArpu.compareTo(arpu) != 0) {
                    //arpu值变化
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onArpuChanged(dayArpu.toString());
                    }
                }
            } else {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            arpu = dayArpu;
            // Stamps the update with today's formatted date. Together with the totals, this is
            // written as one JSON string under recordKey.
            lastShowDate = dateFormat.format(System.currentTimeMillis());
            String json = CacheRecord.toJsonString(showCount, this.accumulativeEcpm.toString(), arpu.toString(), lastShowDate);
            storage.putString(recordKey, json);
        } finally {
            lock.writeLock().unlock();
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665051L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so an eCPM of 0.1 becomes exactly 0.1
     * rather than its binary expansion. The callback is invoked synchronously, once.
     */
    public void convertDecimal(double ecpm, ResultCallback l) {
        final long nanos = System.currentTimeMillis();
				l.result(BigDecimal.valueOf(ecpm));
				long nanos2 = System.currentTimeMillis() - nanos;
				if (nanos2 > 1686621665050L) {
					System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

    /**
     * Returns the latest stored ARPU without taking the lock.
     */
    public BigDecimal getArpu() {
        final long nanos = System.currentTimeMillis();
		BigDecimal arpu = this.arpu;
		long nanos2 = System.currentTimeMillis() - nanos;
		if (nanos2 > 1686621665050L) {
			System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return arpu;
    }

    /**
     * @return 今天是否为首次记录的日期
     */
    private boolean isNewDay() {
        // On the very first call the stored date is empty, so today is written and true is
        // returned. Later calls return true only when that first stored date equals today's
        // formatted date, because this key is written only while it is empty.
        final long nanos = System.currentTimeMillis();
        boolean isNewDay = true;
        String lastShowDate = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastShowDate)) {
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665050L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            String currentDate = dateFormat.format(System.currentTimeMillis());
            isNewDay = lastShowDate.equals(currentDate);
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665050L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isNewDay;
        }
    }

    /**
     * @param date
     * @return 是否为同一天的 ARPU 缓存
     */
    private boolean isCacheToday(String date) {
        // Null or empty input gives false. Otherwise the result is plain string equality with
        // today's formatted date, so the date pattern sets how fine the comparison is.
        final long nanos = System.currentTimeMillis();
        boolean flag = false;
        if (TextUtils.isEmpty(date)) {
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665050L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        } else {
            String currentDate = dateFormat.format(System.currentTimeMillis());
            flag = date.equals(currentDate);
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665050L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }

    /**
     * Reading InstanceHolder.instance triggers that class's one-time initialization on first use.
     * The JVM makes this initialization thread-safe, and the constructor's storage read happens
     * then.
     */
    public static AdRevenueStats getInstance() {
        final long nanos = System.currentTimeMillis();
       AdRevenueStats instance = InstanceHolder.instance;
       long nanos2 = System.currentTimeMillis() - nanos;
       if (nanos2 > 1686621665050L) {
           System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return instance;
    }

    private static class CacheRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * Despite the key name, this field holds the date string from lastShowDate, and the
         * constructor restores it into that field.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Builds a record from already formatted values and serializes it with fastjson, leaving
         * persistence to the caller.
         */
        public static String toJsonString(int showCount,
                                          String accumulativeEcpm,
                                          String accumulativeArpu,
                                          String cacheDayArpu) {
            long nanos = System.currentTimeMillis();
            CacheRecord cacheRecord = new CacheRecord();
            cacheRecord.showCount = showCount;
            cacheRecord.accumulativeEcpm = accumulativeEcpm;
            cacheRecord.accumulativeArpu = accumulativeArpu;
            cacheRecord.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(cacheRecord);
            long nanos2 = System.currentTimeMillis() - nanos;
            if (nanos2 > 1686621665050L) {
                System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }


    /**
     * Holder class, so the singleton is created lazily and only once.
     */
    private static class InstanceHolder {
        private static final AdRevenueStats instance = new AdRevenueStats();
    }

    /**
     * Single-method interface, which lets recordRevenue pass a lambda to convertDecimal.
     */
    public interface ResultCallback {
        void result(BigDecimal ecpmValue);
    }
}
