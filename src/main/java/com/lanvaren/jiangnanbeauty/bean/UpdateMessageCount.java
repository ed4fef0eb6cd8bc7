package com.lanvaren.jiangnanbeauty.bean;

/**
 * EventBus event: the unread message counts changed and should be fetched again. It
 * carries no data.
 */
public class UpdateMessageCount {
}
