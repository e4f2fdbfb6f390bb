/*
 * Installs MultiDex while the base context is attached and, in onCreate, stores the application
 * context in a static field so code without its own Context can reach it afterwards.
 */
package com.cyvitia.gx.rider;

import android.app.Application;
import android.content.Context;

import android.support.multidex.MultiDex;

public class RiderApplication extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
    }

}
