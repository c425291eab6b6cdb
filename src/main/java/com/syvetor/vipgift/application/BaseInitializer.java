package com.syvetor.vipgift.application;

import android.app.Application;

/** Start-up work of the app, run by the Application in onCreate. */
public abstract class BaseInitializer {

    protected final Application application;

    public BaseInitializer(Application application) {
        this.application = application;
    }

    public abstract void init();
}
