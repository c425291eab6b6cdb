// Stand-in for the maker's ad SDK (com.polestar.core, not served): checks that an ad's page really showed
// (an activity named in the monitored ids resumed between startMonitor and stopMonitor) and whether the same ad
// resource came again.
package com.polestar.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.polestar.core.adcore.core.AdConfigManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Set<String> seen = new HashSet<>();
    private final Map<String, String> lastResource = new HashMap<>();
    private boolean lastSame;
    private boolean registered;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, List<String> activityNames) {
        register();
        monitors.put(key, activityNames);
        seen.remove(key);
    }

    /** Ends the monitor; true when a monitored page showed meanwhile. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        return seen.remove(key);
    }

    /** Keeps the ad resource id of this type; true when it is the same as the last one. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String last = lastResource.put(type, resourceId);
        lastSame = resourceId != null && resourceId.equals(last);
        return lastSame;
    }

    /** Whether the ad clicked is the same resource as the one before. */
    public synchronized boolean isClickSame() {
        return lastSame;
    }

    private synchronized void onResumed(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> e : monitors.entrySet()) {
            if (e.getValue() != null) {
                for (String id : e.getValue()) {
                    if (id != null && !id.isEmpty() && name.contains(id)) {
                        seen.add(e.getKey());
                    }
                }
            }
        }
    }

    private void register() {
        Application app = AdConfigManager.getApplication();
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onResumed(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
