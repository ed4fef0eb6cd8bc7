package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of member_special/special_info. No screen reads anything past code and msg.
 */
public class Special_infoBean extends BaseData {
}
