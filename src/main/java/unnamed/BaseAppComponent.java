/*
 * Base AppComponent that keeps the Application passed to init in a protected field and returns
 * that one reference from both getters. Subclasses may override init but not the final getters.
 * Both getters return null until init has run, so init must come first. Each method times its own
 * body in a finally block and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppComponent implements AppComponent {
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        try {
            mApplication = application;
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665413L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        try {
            return mApplication;
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665413L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        try {
            // Application is itself a Context, so the stored reference is returned unchanged
            // rather than asking it for getApplicationContext().
            return mApplication;
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665413L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
