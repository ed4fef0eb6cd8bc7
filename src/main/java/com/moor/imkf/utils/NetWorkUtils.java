/*
 * Reports whether any network connection is up. On Lollipop and later it asks about every known
 * network; on earlier versions it checks only the Wi-Fi and mobile types.
 */
package com.moor.imkf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetWorkUtils {
    private static final String TAG = "NetWorkUtils";

    /**
     * 判断网络是否连接
     */
    public static boolean checkNetConnected(Context context) {
        // Stays false unless a connected network is found, so having no networks at all yields
        // false.
        boolean isConnect = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            // Stops scanning at the first connected network. An empty array skips the loop and
            // returns false.
            Network[] networks = connectivityManager.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo netInfo = connectivityManager.getNetworkInfo(networks[i]);
                // Networks whose info comes back null are skipped instead of being dereferenced.
                if (netInfo != null && netInfo.isConnected()) {
                    isConnect = true;
                    break;
                }
            }
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Devices without a mobile or wifi radio report no info for that type
            if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
                isConnect = true;
            } else {
                // Only the pre-Lollipop path logs a warning; the newer path returns false without
                // logging.
                Log.w(TAG, "无网络连接，请设置网络！");
            }
        }
        return isConnect;
    }

}
