/*
 * Captures an ad bean together with the moment it was wrapped, for AdInstallTracker.track to
 * store. Instances come only from create, which returns null unless the bean names a target
 * package. The fields are final, so a record's package and time never change after creation.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingAdRecord {
    /**
     * Set in create from the current clock. The tracker stores it as the click time, which starts
     * the 72-hour expiry window.
     */
    private final long createTime;
    private final String packageName;
    /**
     * Holds the caller's bean by reference, so any change made to it before addRecord serializes
     * it ends up in the stored JSON.
     */
    public final StatisticsAdBean bean;

    /**
     * Returns null for a null bean and for a package name that is null or empty, since
     * TextUtils.isEmpty covers both. The tracker keys records by that name.
     */
    public static PendingAdRecord create(StatisticsAdBean adBean) {
        long nowMs = System.currentTimeMillis();
        if (adBean == null) {
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664872L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            PendingAdRecord result = new PendingAdRecord(adBean, System.currentTimeMillis());
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664872L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664872L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Private, so only create builds instances. The package name is read from the bean once and
     * kept even if the bean later changes.
     */
    private PendingAdRecord(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        this.packageName = adBean.getAdAppPackageName();
        this.bean = adBean;
    }

    public String getPackageName() {
        long nowMs = System.currentTimeMillis();
        String result = packageName;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCreateTime() {
        long nowMs = System.currentTimeMillis();
        long result = createTime;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
