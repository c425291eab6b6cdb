/*
 * Contract for holding the Application given at init and handing it back later.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppComponent {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
