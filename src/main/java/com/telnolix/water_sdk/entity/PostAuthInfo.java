package com.telnolix.water_sdk.entity;

/**
 * 授权请求参数，以 JSON 发送。
 * No caller fills in any field yet, so it holds none and is sent as an empty object.
 */
public class PostAuthInfo {
}
