/*
 * Keeps a table of alarm ids, each bound to a PendingIntent and a callback, and delivers them
 * through one receiver registered for a single broadcast action. The constructor registers that
 * receiver. schedule and scheduleRepeating build a broadcast intent carrying the id, arm it with
 * AlarmManager and store an entry. When a broadcast arrives, the receiver reads the id back and
 * looks up the entry. It drops one-shot entries, re-arms repeating ones on API 19 and later, and
 * then calls the callback. The entry table is shared by the scheduling methods, cancel, cancelAll
 * and the receiver, with no locking.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Schedules alarms on one broadcast action and dispatches them to callbacks by id.
 */
public class AlarmScheduler {

    /**
     * The receiver uses this as the default id when a broadcast lacks the id extra, so such a
     * broadcast matches an entry only if one was scheduled under -1.
     */
    public static final int INVALID_ID = -1;

    /**
     * schedule and scheduleRepeating put the alarm id into the broadcast intent under this extra
     * name.
     */
    private static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context;
    private String action;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Maps each alarm id to its entry; putting an id that is already present replaces the old
     * entry.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();

    public interface AlarmCallback {
        void onAlarm(int id);
    }

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        receiver = new AlarmReceiver();
        this.action = action;
        // Must run after action is assigned, because the intent filter is built from this.action;
        // called earlier, the filter would get a null action.
        registerReceiver();
    }

    /**
     * The filter matches only this scheduler's action, so alarms from other schedulers never reach
     * this receiver.
     */
    private void registerReceiver() {
        long t = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.action);
        context.registerReceiver(receiver, intentFilter);
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels every stored PendingIntent by index, then clears the table once after the loop, so
     * indices stay valid while iterating.
     */
    public void cancelAll() {
        long t = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        entries.clear();
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules a one-shot alarm.
     *
     * @param id            alarm id, also the request code of the pending intent
     * @param interval      delay from now in milliseconds
     * @param wakeUp        whether the alarm wakes the device
     * @param alarmCallback called when the alarm fires; must not be null
     */
    public void schedule(int id, long interval, boolean wakeUp, AlarmCallback alarmCallback) {
        long t = System.currentTimeMillis();
        // A null callback is rejected before any alarm is armed, so no entry or pending intent
        // exists for that call.
        if (alarmCallback == null) {
            IllegalArgumentException e =  new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            t = System.currentTimeMillis() - t;
            if (t > 1686621665145L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // Any exception while arming is printed and swallowed, so the entry is not stored and the
        // caller gets no signal; an earlier entry for the same id stays in place.
        try {
            Intent intent = new Intent(action);
            // The id is both the extra and, below, the request code, so scheduling an id again
            // yields an equal PendingIntent, updated by FLAG_UPDATE_CURRENT. AlarmManager then
            // replaces the earlier alarm instead of adding a second one.
            intent.putExtra(EXTRA_KEY, id);
            // The analytics helper gets the same arguments as getBroadcast, before the call and
            // again with the resulting pending intent after it.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            
            // Wall-clock target time: with interval 300000 at time T, the alarm is due at
            // T+300000; changing the device clock shifts delivery.
            final long alarmTime = System.currentTimeMillis() + interval;
            // wakeUp picks RTC_WAKEUP, which wakes the device, over RTC, which waits until the
            // device is awake.
            final int alarmType = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            
            // On API 19 and later, set is inexact, so the system may deliver later than alarmTime.
            alarmManager.set(alarmType, alarmTime, pendingIntent);

            // One-shot entries carry repeating false, so the receiver removes them on delivery;
            // the type and interval fields are left at 0.
            entries.put(id, new AlarmEntry(pendingIntent, alarmCallback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * interval is the delay to the first run; repeatingPeriod is the gap between later runs.
     */
    public void scheduleRepeating(int id, long interval, long repeatingPeriod, boolean wakeUp, AlarmCallback alarmCallback) {
        long t = System.currentTimeMillis();
        if (alarmCallback == null) {
            IllegalArgumentException e =  new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            t = System.currentTimeMillis() - t;
            if (t > 1686621665145L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_KEY, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final long alarmTime = System.currentTimeMillis() + interval;
            // alarmType is only stored in the entry; each arming call below passes RTC_WAKEUP
            // whatever wakeUp is.
            final int alarmType = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // exact alarm that also fires while the device is idle; re-armed on each delivery
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                // Fires somewhere in [alarmTime, alarmTime+repeatingPeriod]. With a 25-minute
                // period, the window is 25 minutes wide. It fires once, so the receiver re-arms
                // it.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTime, repeatingPeriod, pendingIntent);
            } else {
                // Below API 19, setRepeating keeps firing by itself, and the receiver does not
                // re-arm on these versions.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, repeatingPeriod, pendingIntent);
            }

            // intervalMillis holds repeatingPeriod, which the receiver adds to the delivery time
            // to arm the next run.
            entries.put(id, new AlarmEntry(pendingIntent, alarmCallback, true, alarmType, repeatingPeriod));
        } catch (Exception e) {
            e.printStackTrace();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An unknown or already removed id does nothing.
     */
    public void cancel(int id) {
        long t = System.currentTimeMillis();
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(id);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads only the table: a one-shot id reads false once delivered, and a repeating id reads
     * true until cancel or cancelAll.
     */
    public boolean isScheduled(int id) {
        long t = System.currentTimeMillis();
        boolean scheduled = entries.get(id) != null;
        t = System.currentTimeMillis() - t;
        if (t > 1686621665145L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long t = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                // A broadcast for an id that was cancelled or never scheduled finds no entry and
                // is dropped.
                AlarmEntry bindInfo = entries.get(id);
                if (bindInfo != null) {
                    // One-shot entries are removed before the callback runs, so the callback sees
                    // isScheduled false and can schedule the same id again.
                    if (!bindInfo.repeating) {
                        entries.remove(id);
                    } else {
                        // Re-arming happens before the callback and is measured from delivery:
                        // delivered at T with a 1500000 ms period, the next run is due at
                        // T+1500000. Errors are swallowed so the callback still runs.
                        try {
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                // exact idle alarms are one-shot, so schedule the next run
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + bindInfo.intervalMillis,
                                        bindInfo.pendingIntent);
                            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                                // window alarms are one-shot too
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + bindInfo.intervalMillis,
                                        bindInfo.intervalMillis, bindInfo.pendingIntent);
                            }
                        } catch (Throwable ignore) {}
                    }
                    // Runs on the thread that delivers the broadcast, and runs even if re-arming
                    // failed.
                    bindInfo.callback.onAlarm(id);
                }
            }

            t = System.currentTimeMillis() - t;
            if (t > 1686621665145L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }
}
