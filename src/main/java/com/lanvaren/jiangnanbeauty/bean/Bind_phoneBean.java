/*
 * Declares no members of its own and only carries what BaseData defines.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class Bind_phoneBean extends BaseData {


}
