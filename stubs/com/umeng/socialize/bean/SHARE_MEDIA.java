// Replacement for the UMeng share SDK (com.umeng.socialize), not served here: a plain stand-in; sharing is not available.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
