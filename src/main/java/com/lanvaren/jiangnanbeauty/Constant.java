package com.lanvaren.jiangnanbeauty;

/**
 * App-wide values: the FileProvider authority for camera captures, and the id of the order being
 * paid through WeChat, kept until the pay result screen has it.
 */
public class Constant {

    /** Authority of the app's FileProvider (the manifest's provider must declare the same). */
    public static final String fileprovider = "com.lanvaren.jiangnanbeauty.fileprovider";

    private static String orderId = "";

    /** The order id stored before a WeChat payment starts; "" when none. */
    public static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(String orderId) {
        Constant.orderId = orderId;
    }
}
