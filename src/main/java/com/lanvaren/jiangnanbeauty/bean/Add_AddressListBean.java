package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of adding, updating or deleting an address; callers read only code and msg, from BaseData.
 */
public class Add_AddressListBean extends BaseData {

}
