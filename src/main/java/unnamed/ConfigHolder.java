/*
 * Keeps a single shared holder that passes two values from one caller to another: an AppConfig and
 * a pending pair of a string and a class. The instance is created lazily on first request with
 * double-checked locking. Each getter hands back the stored value and clears the field, so a value
 * set once is returned to the first reader only, and later reads return null until it is set
 * again.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.AppConfig;

public class ConfigHolder {
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance, not one still being built.
     */
    private static volatile ConfigHolder instance;
    private AppConfig config;
    private Pair<String, Class<? extends com.polestar.core.base.common.c>> pendingEntry;

    /**
     * The outer check skips the lock once the instance exists; the inner check, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static ConfigHolder getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                try {
                    if (instance == null) {
                        instance = new ConfigHolder();
                    }
                } catch (Throwable th) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1686621665070L) {
                        System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        ConfigHolder configHolder = instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1686621665070L) {
            System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configHolder;
    }

    public void setConfig(AppConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        this.config = config;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665070L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Take-once read: if setConfig(a) was called, the first call returns a and the second returns
     * null.
     */
    public AppConfig getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AppConfig appConfig = this.config;
        this.config = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665070L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appConfig;
    }

    /**
     * Builds a new Pair on each call and replaces any pair not yet taken.
     */
    public void setPendingEntry(String str, Class<? extends com.polestar.core.base.common.c> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingEntry = new Pair<>(str, cls);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665070L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same take-once rule as getConfig: the pair is returned and the field cleared, so a second
     * call gets null.
     */
    public Pair<String, Class<? extends com.polestar.core.base.common.c>> getPendingEntry() {
        long currentTimeMillis = System.currentTimeMillis();
        Pair<String, Class<? extends com.polestar.core.base.common.c>> pair = this.pendingEntry;
        this.pendingEntry = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665070L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }
}
