package com.lanvaren.jiangnanbeauty.Mes.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of getUnReadCount; no caller reads more than code and msg, which come from BaseData.
 */
public class UnReadBean extends BaseData {

}
