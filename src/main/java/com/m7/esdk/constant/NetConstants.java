package com.m7.esdk.constant;

/**
 * 错误常量类
 */

public class NetConstants {

    /**
     * 获取配置信息error
     */
    public static final String GET_GLOBAL_ERROR = "获取配置信息错误";
    /**
     * 获取配置信息失败
     */
    public static final String GET_GLOBAL_FAILED = "获取配置信息失败";

    //初始化失败
    public static final String INITFAILED = "初始化失败";
    /**
     * 开启会话失败
     */
    public static final String BEGINSESSION_FAILED = "开启会话失败";
    /**
     * socket空闲时断开100
     */
    public static final String SOCKET_100 = "100";
    /**
     * socket正常断开200 或者手动 logout断开
     */
    public static final String SOCKET_200 = "200#";
    /**
     * 与客户端建立连接后没有收到客户端连接请求时(logout) 400
     */
    public static final String SOCKET_400 = "400";
    /**
     * socket被挤下线
     */
    public static final String SOCKET_403 = "403";

}
