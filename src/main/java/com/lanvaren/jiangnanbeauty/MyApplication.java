package com.lanvaren.jiangnanbeauty;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the code that has no other one at hand.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
