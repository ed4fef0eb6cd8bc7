package com.lanvaren.jiangnanbeauty;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvaren.jiangnanbeauty.bean.DaoMaster;
import com.lanvaren.jiangnanbeauty.bean.DaoSession;
import com.lanvaren.jiangnanbeauty.bean.ShopBzListBean;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.m7.esdk.SdkApplication;
import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.inter.WaterApi;
import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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
        // the chat asks whether the app is in the foreground
        registerActivityLifecycleCallbacks(new SdkApplication());
        // the skin-moisture device's SDK (logs in a debuggable build): nothing connects at start; the
        // device is reached from its camera screen, and stored reports are uploaded from a minute on
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WaterSDK.init(debug, this, waterApi());
        getGoodsSecurity();
    }

    /**
     * The guarantees that goods can carry, stored in the greenDAO table that the goods pages and
     * GoodebzDialog read. Without an answer the table keeps what an earlier start stored.
     */
    private void getGoodsSecurity() {
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_security_list().enqueue(new BaseRetrofitCallBack<ShopBzListBean>(this) {
            @Override
            public void onSuccess(ShopBzListBean data) {
                if (data.getData() != null) {
                    getSession4().getBzDataBeanDao().insertOrReplaceInTx(data.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                // nothing the user asked for: no message at start
            }
        });
    }

    /**
     * The WaterApi that the water SDK calls: Retrofit over the app's client (no implementation
     * ships with the code). Each of its calls names its full URL, so the base URL is not used.
     */
    private static WaterApi waterApi() {
        return new Retrofit.Builder()
                .baseUrl(RetrofitUtil.SERVER + "/")
                .client(RetrofitUtil.client())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WaterApi.class);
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
