/*
 * Keeps the process-wide Application, WaterApi and Gson in static volatile fields and loads the
 * imageProcess native library when the class initializes. Each is exposed through a getter that
 * throws if the field is unset. init must run before getApplication or getWaterApi.
 */
package com.telnolix.water_sdk;

import app.upload.UploadScheduler;

import android.app.Application;

import com.telnolix.water_sdk.inter.WaterApi;
import com.telnolix.water_sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.util.Objects;

public class WaterSDK {

    static {
        System.loadLibrary("imageProcess");
    }

    private static volatile Application mApplication;
    private static volatile WaterApi mWaterApi;
    private static volatile Gson GSON = new Gson();

    private WaterSDK() {
    }

    public static Application getApplication() {
        Objects.requireNonNull(mApplication, "application Can not be null.");
        return mApplication;
    }


    public static Gson getGson() {
        Objects.requireNonNull(GSON, "Gson Can not be null.");
        return GSON;
    }

    public static WaterApi getWaterApi() {
        Objects.requireNonNull(mWaterApi, "WaterApi Can not be null.");
        return mWaterApi;
    }

    /**
     * 初始化WaterSDK
     *
     * @param isDebug      是否打印log
     * @param application  Application实例
     * @param mWaterApi    大仪接口
     */
    public static void init(boolean isDebug, Application application, WaterApi mWaterApi) {
        // Only the application is checked; a null WaterApi is stored and later makes getWaterApi
        // throw.
        Objects.requireNonNull(application, "application Can not be null.");
        LogUtil.setIsDebug(isDebug);
        WaterSDK.mApplication = application;
        WaterSDK.mWaterApi = mWaterApi;
        // Polling starts only after both fields are set.
        UploadScheduler.startPolling(application);
    }

}
