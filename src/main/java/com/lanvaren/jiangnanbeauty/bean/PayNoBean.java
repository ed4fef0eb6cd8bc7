package com.lanvaren.jiangnanbeauty.bean;

/**
 * EventBus event posted by WXPayEntryActivity when a WeChat payment failed or was
 * cancelled. It carries no data.
 */
public class PayNoBean {
}
