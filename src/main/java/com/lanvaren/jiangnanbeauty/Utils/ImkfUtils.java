// placeholder: the chat issue replaces this file
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;

/**
 * The app's entry to the customer-service chat. Placeholder: the chat issue replaces this file.
 */
public class ImkfUtils {

    public static void initSdk(Context context, int type) {
    }

    public static void initSdkys(Context context) {
    }

    public static void setcardinfo(String thumbnail, String name, String subtitle, String price, String id) {
    }
}
