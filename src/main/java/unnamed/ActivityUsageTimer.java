/*
 * Measures how long a user stays in one target activity and how often it is resumed each day, and
 * hands both values to the ad core as an AppTimerEvent. The host passes in resume, focus and pause
 * callbacks. Each resume of the target raises a per-day count kept in SharedPrefs. The first focus
 * on the target creates a PeriodicScheduler that runs ReportTask, and focus and pause then open
 * the measuring window and read the time since startTime. Each report posts the elapsed time and
 * the count; a main-thread tick then starts a new window, or clears it if the last pause found no
 * activities created.
 */
package unnamed;

import android.app.Activity;

import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.common.AppTimerEvent;

import java.util.Calendar;

public class ActivityUsageTimer {

    public static final String LOG_TAG =
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String STORAGE_KEY =
            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String FALLBACK_TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * The two timing values given to PeriodicScheduler.schedule: 60 000 and 180 000 ms.
     */
    private static final int SHORT_DELAY_MS = 60 * 1000;
    private static final int LONG_DELAY_MS = 180 * 1000;

    private final String targetClassName;

    /**
     * With no entries here, isIgnoredActivity returns false for every name, so the checks that use
     * it skip no activity.
     */
    public static final String[] IGNORED_ACTIVITIES =
            new String[0];

    /**
     * Built once, so every report posts the same runnable to the main thread.
     */
    private final Runnable tickRunnable;

    private PeriodicScheduler timer;
    private SharedPrefs storage;
    /**
     * Resumes of the target counted on the day held in dayOfYear; saveDailyState writes both of
     * them to storage.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * A startTime of 0 means no window is open; elapsedMillis holds the last computed difference
     * between now and startTime.
     */
    private long startTime = 0, elapsedMillis = 0;
    /**
     * Set when the last activity pauses, so the next tick closes the window instead of opening a
     * new one.
     */
    private boolean pendingReset = false;

    public ActivityUsageTimer(final String targetClassName) {
        this.targetClassName = targetClassName;
        this.tickRunnable = () -> onTimerFired();

        this.startTime = 0;
        this.elapsedMillis = 0;
        this.pendingReset = false;
        loadDailyState();
    }

    private void onTimerFired() {
        long startMillis = System.currentTimeMillis();
        AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        markSessionStart();

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664791L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void loadDailyState() {
        long startMillis = System.currentTimeMillis();
        storage =
                new SharedPrefs(AdConfigManager.getContext(),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        dailyCount = storage.getInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        this.dayOfYear =
                storage.getInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        Calendar cal = Calendar.getInstance();
        final int day = cal.get(Calendar.DAY_OF_YEAR);
        // A stored day other than today restarts the count in memory only, and nothing is written
        // until the next save. Example: stored day 100 with count 5, today day 101, gives count 0
        // and day 101.
        if (dayOfYear != day) {
            dailyCount = 0;
            dayOfYear = day;
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664787L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityResumed(Activity activity) {
        long startMillis = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {

            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1686621664788L) {
                System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Example: a count of 3 earlier today becomes 4 and is saved; the first resume on a new
        // day sets it to 1.
        updateDailyCount(true);
        saveDailyState();
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void updateDailyCount(boolean incCount) {
        long startMillis = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        final int day = cal.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == day) {
            // reportUsage passes false, so a report keeps the same-day count as it is, but a
            // report on a new day still sets the count to 1 and moves the day forward.
            if (incCount) dailyCount++;
        }
        else {
            dailyCount = 1;
            dayOfYear = day;
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void saveDailyState() {
        long startMillis = System.currentTimeMillis();
        storage.setInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), dailyCount);
        storage.setInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), dayOfYear);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Check if there is a running sub timer
     */
    private boolean isTimerRunning() {
        long startMillis = System.currentTimeMillis();
        final boolean isRunning = (timer != null);
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isRunning;
    }

    public void onActivityFocus(Activity activity, int activitiesCreated) {
        long startMillis = System.currentTimeMillis();
        // The scheduler is created only once, and only when the target activity gains focus; focus
        // on any other activity before that does nothing.
        if (timer == null) {
            if (isTargetActivity(activity)) {
                timer = new PeriodicScheduler();
                timer.schedule(new ReportTask(), SHORT_DELAY_MS, LONG_DELAY_MS);
                AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }

        if (isTimerRunning()) {
            AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

            // An open window only refreshes elapsedMillis. Otherwise a new window starts now and
            // the scheduler is started, unless the activity's simple name matches an ignored
            // entry.
            if (startTime != 0) {
                elapsedMillis = getElapsedMillis();
                AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getElapsedSeconds() +
                            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            else {
                String activityName = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(activityName)) {
                    startTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                else {
                    AppLog.warn(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + activityName);
                }
            }
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityPaused(Activity activity, int activitiesCreated) {
        long startMillis = System.currentTimeMillis();
        // Pauses that come before the scheduler exists are ignored.
        if (!isTimerRunning()) {

            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1686621664788L) {
                System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        elapsedMillis = getElapsedMillis();
        // When no activities are counted as created, the scheduler stops and pendingReset is set,
        // so the next tick clears the window instead of opening a new one.
        if (activitiesCreated == 0) {
            String activityName = activity.getClass().getSimpleName();
            if (isIgnoredActivity(activityName)) {
                AppLog.warn(LOG_TAG,
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) +
                                activity.getClass().getSimpleName());

                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1686621664788L) {
                    System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

                return;
            }
            AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            pendingReset = true;
            timer.stop();
        }

        AppLog.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getElapsedSeconds() +
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664788L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isIgnoredActivity(String activityName) {
        long startMillis = System.currentTimeMillis();
        for (String ignoredName : IGNORED_ACTIVITIES) {
            if (activityName.contains(ignoredName)) {
                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1686621664789L) {
                    System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664789L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    private void reportUsage() {
        long startMillis = System.currentTimeMillis();
        elapsedMillis = getElapsedMillis();
        // false keeps reports from counting as resumes, while still moving the count to a new day
        // when the date has changed.
        updateDailyCount(false);
        saveDailyState();
        AppTimerEvent event =
                new AppTimerEvent(elapsedMillis, dailyCount);
        // The event carries the time since the window opened and the current count for the day.
        CachedExecutor.post(event);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664789L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long startMillis = System.currentTimeMillis();
        // The canonical class name must match exactly, so only the one target class counts; its
        // subclasses do not.
        boolean isTarget = activity.getClass().getCanonicalName().equals(targetClassName);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664789L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isTarget;
    }

    private void markSessionStart() {
        long startMillis = System.currentTimeMillis();
        // After a final pause, startTime is set to 0 so that the next focus opens a fresh window.
        // Otherwise the window restarts now, so each report covers only the time since the
        // previous tick. Example: a window opened at 0 s with a tick at 180 s reports 180 000 ms,
        // and the next report counts from 180 s.
        if (pendingReset) {
            pendingReset = false;
            elapsedMillis = 0;
            startTime = 0;
        }
        else {
            elapsedMillis = 0;
            startTime = System.currentTimeMillis();
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664789L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long startMillis = System.currentTimeMillis();
        // Integer division truncates, so 125 400 ms gives 125 s.
        final int s = (int) (elapsedMillis / 1000);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664790L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private long getElapsedMillis() {
        long startMillis = System.currentTimeMillis();
        // The result is measured from startTime, which a focus sets when it opens a window.
        final long t = System.currentTimeMillis() - startTime;

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664790L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Timer of updating app usage statistic
     */
    private class ReportTask implements Runnable {
        @Override
        public void run() {
            long startMillis = System.currentTimeMillis();
            // The report reads the elapsed time first, and only then is the tick posted to the
            // main thread to start the next window.
            reportUsage();
            ThreadUtils2.runOnMainThread(tickRunnable);
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1686621664784L) {
                System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

}
