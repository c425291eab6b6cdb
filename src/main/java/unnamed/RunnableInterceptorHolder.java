/*
 * Lets code pass a Runnable to an optional interceptor whose class comes from AdConfigManager's
 * params. The interceptor is created by reflection on first use and then kept in a static field
 * for every later call. The result is the interceptor's verdict, or false when there is none.
 */
package unnamed;

import com.polestar.core.adcore.core.AdConfigManager;
import com.syvetor.vipgift.StringDecoder;

public class RunnableInterceptorHolder {
    /**
     * Stays null until the configured class is instantiated successfully.
     */
    private static RunInterceptor<Runnable> interceptor;

    /**
     * A null runnable returns false without touching the interceptor.
     */
    public static boolean interceptRunnable(Runnable runnable) {
        long stama = System.currentTimeMillis();
        if(runnable != null) {
            // Instantiation is tried only while nothing is cached. A failed newInstance is
            // swallowed, so the next call tries again.
            if(interceptor == null && AdConfigManager.getParams()  != null && AdConfigManager.getParams().getRunnableInterceptorClass() != null) {
                try {
                    interceptor = (RunInterceptor)AdConfigManager.getParams().getRunnableInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }

            // With no interceptor available, execution falls through to return false.
            if(interceptor != null) {
                boolean bVal = interceptor.interceptRun(runnable);
                long timeStamp = System.currentTimeMillis() - stama;
                if (timeStamp > 1686621665062L) {
                    System.out.println(timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bVal;
            }
        }
        long timeStamp = System.currentTimeMillis() - stama;
        if (timeStamp > 1686621665062L) {
            System.out.println(timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  false;
    }
}
