package unnamed;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;

import java.util.Calendar;

public class DailyCheckStore {
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        long l = System.currentTimeMillis();
        if (AdConfigManager.getApplication() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            AdConfigManager.getApplication().getSharedPreferences(prefsName, 0).edit().putLong(lastDateKey, now).apply();
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static boolean wasShownToday() {
        long l = System.currentTimeMillis();
        Application application = AdConfigManager.getApplication();
        if (application != null) {
            long savedTime = AdConfigManager.getApplication().getSharedPreferences(prefsName, 0).getLong(lastDateKey, 0L);
            if (savedTime == 0L) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1686621665079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                Calendar saved = Calendar.getInstance();
                saved.setTimeInMillis(savedTime);
                boolean sameDay;
                if (Calendar.getInstance().get(5) == saved.get(5)) {
                    sameDay = true;
                } else {
                    sameDay = false;
                }

                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1686621665079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return sameDay;
            }
        } else {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1686621665079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }
}
