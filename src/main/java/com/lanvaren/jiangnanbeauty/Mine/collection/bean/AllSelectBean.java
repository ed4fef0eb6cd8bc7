/*
 * EventBus message whose flag tells whether every loaded diary row is checked.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

public class AllSelectBean {
    public boolean flag;
}
