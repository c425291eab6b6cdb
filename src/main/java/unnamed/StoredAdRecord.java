package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

/**
 * Encapsulates a record of an ad click that is being monitored for conversion (installation).
 * This object is serialized to JSON and persisted to storage.
 */
public class StoredAdRecord {

    @SerializedName("adAppPackageName")
    private String appPackageName;

    @SerializedName("clickTime")
    private long clickTime; // Timestamp of when the ad was clicked

    // JSON string of the StatisticsAdBean object, used to report the install for this ad click
    private String beanJson;

    public String getAppPackageName() {
        long nowMs = System.currentTimeMillis();
        String result = appPackageName;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAppPackageName(String appPackageName) {
        long nowMs = System.currentTimeMillis();
        this.appPackageName = appPackageName;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long nowMs = System.currentTimeMillis();
        long result = clickTime;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClickTime(long clickTime) {
        long nowMs = System.currentTimeMillis();
        this.clickTime = clickTime;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long nowMs = System.currentTimeMillis();
        String result = beanJson;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setBeanJson(String beanJson) {
        long nowMs = System.currentTimeMillis();
        this.beanJson = beanJson;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks if the ad record has expired (i.e., conversion monitoring window has passed).
     * The expiration time is 72 hours (3 days).
     *
     * @return true if the record is expired, false otherwise.
     */
    public boolean isExpired() {
        long nowMs = System.currentTimeMillis();
        boolean result = System.currentTimeMillis() - clickTime >= 259200000L; // 72 hours in milliseconds
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long nowMs = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664872L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
