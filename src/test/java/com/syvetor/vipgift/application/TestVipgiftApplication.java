package com.syvetor.vipgift.application;

/**
 * The application Robolectric uses in the tests in place of VipgiftApplication (its "Test" naming rule).
 * The app's own start-up stops at a hidden (empty) service route (README); this keeps what stopped it,
 * so that the tests can go on from the state the start-up reached.
 */
public class TestVipgiftApplication extends VipgiftApplication {

    public static RuntimeException startStop;

    @Override
    public void onCreate() {
        startStop = null;
        try {
            // each test starts the app anew in the same JVM: let it install its event bus again
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            startStop = e;
        }
    }
}
