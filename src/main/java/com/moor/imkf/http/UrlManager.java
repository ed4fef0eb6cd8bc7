/*
 * Holds the server endpoints in mutable static fields, plus the fixed request paths. The static
 * block applies the system property override once, when the class loads. setBaseHttp switches to
 * one of three preset host pairs and then reapplies that override, so a set property always wins
 * over a preset. Because the fields are plain public statics, every reader sees whatever the last
 * call left.
 */
package com.moor.imkf.http;

public class UrlManager {
    public static String BASE_HTTP = "https://chat-a.example";
    public static String BASE_SOCKET = "203.0.113.10:7083";
    public static String QINIU_HTTP = "https://files.example/";
    /**
     * Upload host (host:port) for QiNiuUploadManager; null lets the qiniu SDK find its own.
     */
    public static String QINIU_UP;
    /**
     * The setting that points the chat at another server, e.g. http://127.0.0.1:8090: the HTTP
     * API, the socket, the uploads and the uploaded files all go there.
     */
    public static final String SERVER_PROPERTY = "jiangnan.chat";

    static {
        useServerSetting();
    }

    private static void useServerSetting() {
        // The property is read on each call, so setting it after class load takes effect on the
        // next setBaseHttp.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            BASE_HTTP = server;
            BASE_SOCKET = server.replaceFirst("^[a-z]+://", "");
            QINIU_UP = BASE_SOCKET;
            QINIU_HTTP = server + "/files/";
        }
    }

    /**
     * Paths begin with a slash and the preset BASE_HTTP values end without one, so plain
     * concatenation gives a single separator.
     */
    public static final String GETACCESSCONFIG = "/web/states/getAccessConfig";
    public static final String NEWCHAT = "/sdk/chat/newChat";
    public static final String GETIMCSRCONFIG = "/sdk/chat/getImCsrConfig";
    public static final String GETSESSIONLIST = "/sdk/chat/getSessionList";
    public static final String GETSDKSOCKETSERVICEADDRESS = "/sdk/chat/getSdkSocketServiceAddress";
    public static final String NEWMSG = "/sdk/chat/newMsg";
    public static final String GETUNREADMESSAGE = "/sdk/chat/getUnReadMessage";
    public static final String COSTOMERDEALMSG = "/sdk/chat/costomerDealMsg";
    public static final String GETMSG = "/sdk/chat/getMsg";
    public static final String CHECKWEBCSR = "/sdk/chat/checkWebCSR";
    public static final String SENDWEBCSRMSG = "/sdk/chat/sendWebCSRMsg";
    public static final String GETUPTOKENFROMCUSTOMER = "/sdk/chat/qiniu/getUptokenFromCustomer";
    public static final String SERVERTIME = "/sdk/chat/serverTime";
    public static final String REMOVESESSIONFROMSESSIONLIST = "/sdk/chat/removeSessionFromSessionList";
    public static final String GETCOMMODITYINFO = "/sdk/chat/getCommodityInfo";

    public enum BaseHttpType {
        AL, TX, YF
    }

    /**
     * Only BASE_HTTP and BASE_SOCKET have presets; QINIU_HTTP and QINIU_UP keep their values
     * unless the property is set. A null type throws NullPointerException at the switch.
     */
    public static void setBaseHttp(BaseHttpType type) {
        switch (type) {
            case AL:
                BASE_HTTP = "https://chat-a.example";
                BASE_SOCKET = "203.0.113.10:7083";
                break;

            case TX:
                BASE_HTTP = "https://chat-b.example";
                BASE_SOCKET = "203.0.113.20:7083";
                break;

            case YF:
                BASE_HTTP = "http://203.0.113.30:8421";
                BASE_SOCKET = "203.0.113.10:7083";
                break;

            default:
                break;
        }
        useServerSetting();
    }


}
