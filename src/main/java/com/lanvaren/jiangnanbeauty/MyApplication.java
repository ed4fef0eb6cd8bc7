package com.lanvaren.jiangnanbeauty;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvaren.jiangnanbeauty.bean.DaoMaster;
import com.lanvaren.jiangnanbeauty.bean.DaoSession;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The application: keeps the application context for the code that has no other one at hand.
 */
public class MyApplication extends Application {

    private static Context context;
    /** The mall's greenDAO session (the goods' guarantees), opened on first use. */
    private static DaoSession session4;
    private static Context session4Context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // okhttputils sends the app's requests through the app's client
        OkHttpUtils.initClient(RetrofitUtil.client());
        // the SimpleDraweeViews of the screens need Fresco started
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized DaoSession getSession4() {
        // a new application (a new run under test) opens its own database
        if (session4 == null || session4Context != context) {
            session4 = new DaoMaster(new DaoMaster.DevOpenHelper(context, "bzdata.db").getWritableDb()).newSession();
            session4Context = context;
        }
        return session4;
    }
}
