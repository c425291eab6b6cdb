package com.syvetor.business.router.app;

import android.app.Application;

/** What the app module hands the other modules through ServiceRouter: the Application. */
public interface AppDelegate {

    Application getApplication();
}
