/*
 * A single process-wide provider hands out one AlarmScheduler per action name. It creates a
 * scheduler on first request and caches it, so repeated calls with the same name share one
 * receiver and one id table. Each scheduler's broadcast action is the package name, a separator
 * and the given name. The provider keeps the application context when one is available.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerProvider {

    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AlarmSchedulerProvider instance;

    private Context context;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();//key-name

    private AlarmSchedulerProvider(Context context) {
        // Prefers the application context, so the provider does not hold on to a shorter-lived
        // context; it falls back to the given one if that is null.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static AlarmSchedulerProvider getInstance(Context context) {
        long t = System.currentTimeMillis();
        // Only the first call's context is used; later calls return the cached instance and ignore
        // their argument.
        if (instance == null) {
            instance = new AlarmSchedulerProvider(context);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String actionName) {
        long t = System.currentTimeMillis();
        // A null or empty name yields null, so callers must check the result.
        if (TextUtils.isEmpty(actionName)) {
            t = System.currentTimeMillis() - t;
            if (t > 1686621665146L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AlarmScheduler scheduler;
        // Lookup and creation happen under one lock, so concurrent callers with the same name get
        // one scheduler and one receiver registration.
        synchronized (this.schedulers) {
            scheduler = schedulers.get(actionName);
            if (scheduler == null) {
                // Prefixing the package name keeps the action distinct between apps; the cache key
                // stays the bare name.
                scheduler = new AlarmScheduler(this.context, context.getPackageName()
                        + KEY_SEPARATOR + actionName);
                schedulers.put(actionName, scheduler);
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduler;
    }
}
