package com.lanvaren.jiangnanbeauty;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.m7.esdk.SdkApplication;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The application: keeps the application context for the code that has no other one at hand.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // okhttputils sends the app's requests through the app's client
        OkHttpUtils.initClient(RetrofitUtil.client());
        // the SimpleDraweeViews of the screens need Fresco started
        Fresco.initialize(this);
        // the chat asks whether the app is in the foreground
        registerActivityLifecycleCallbacks(new SdkApplication());
    }

    public static Context getContext() {
        return context;
    }
}
