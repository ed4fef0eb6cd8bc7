package com.m7.esdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the chat whether the app is in the foreground, from the activity lifecycle of the whole
 * app (registered by the app's Application). BACKTOFRONT is true while the app has come back from
 * the background and stays so until it goes to the background again.
 */
public class SdkApplication implements Application.ActivityLifecycleCallbacks {
    public static boolean BACKTOFRONT;
    private static int started;
    private static boolean wasInBackground;

    public static boolean isApplicationInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            BACKTOFRONT = wasInBackground;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && !activity.isChangingConfigurations()) {
            wasInBackground = true;
            BACKTOFRONT = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
