package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of the shop's guarantee list. No screen reads anything past code and msg.
 */
public class ShopBzListBean extends BaseData {
}
