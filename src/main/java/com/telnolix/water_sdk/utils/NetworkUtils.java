/*
 * Static helpers that reach the Wi-Fi and connectivity system services through the Application
 * returned by WaterSDK.getApplication(), so each call depends on that application being available.
 * They can switch Wi-Fi on or off, read whether it is on, read the current network name, and open
 * the system Wi-Fi settings screen.
 */
package com.telnolix.water_sdk.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.telnolix.water_sdk.WaterSDK;

public class NetworkUtils {
    private static Application getApp() {
        return WaterSDK.getApplication();
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getApp().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public static WifiManager getWifiManager() {
        return (WifiManager) getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void setWifiEnabled(boolean enabled) {

        @SuppressLint("WifiManagerPotentialLeak") WifiManager manager = getWifiManager();
        if (null == manager) {
            return;
        }
        // Returns early when the radio is already in the requested state, so no redundant toggle
        // request is sent.
        if (enabled == manager.isWifiEnabled()) {
            return;
        }
        manager.setWifiEnabled(enabled);
    }

    public static boolean getWifiEnabled() {
        WifiManager manager = getWifiManager();
        if (null == manager) {
            return false;
        }
        return manager.isWifiEnabled();
    }


    public static String getSSID() {
        WifiManager manager = getWifiManager();
        if (null == manager) {
            return "";
        }
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (null == wifiInfo) {
            return "";
        }
        String SSID = wifiInfo.getSSID();
        if (TextUtils.isEmpty(SSID)) {
            return "";
        }
        // Strips the surrounding double quotes the platform puts around a named network, e.g.
        // "Home" with quotes (6 chars) becomes Home; a value of length 2 or less is returned
        // unchanged.
        if (SSID.length() > 2 && SSID.charAt(0) == '"' && SSID.charAt(SSID.length() - 1) == '"') {
            return SSID.substring(1, SSID.length() - 1);
        }
        return SSID;
    }


    public static void toWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets a non-activity context such as the application start the screen;
        // SINGLE_TOP reuses the screen if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
