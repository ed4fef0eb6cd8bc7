/*
 * EventBus message posted with flag true once the loaded diary list is empty.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

public class CancelAllSelectBean {
    public boolean flag;
}
