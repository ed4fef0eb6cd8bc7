package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/** Reply of survey/check_problem; no caller reads more than code and msg. */
public class CheckProblemBean extends BaseData {
}
