package com.lanvaren.jiangnanbeauty.bean;

/**
 * EventBus event posted by WXPayEntryActivity when a WeChat payment succeeded. It carries
 * no data.
 */
public class PayYesBean {
}
