// Replacement for the UMeng share SDK (com.umeng.socialize), not served here: a plain stand-in; sharing is not available.
package com.umeng.socialize;

/** Platform app keys: accepted and unused, as nothing is sent anywhere. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
