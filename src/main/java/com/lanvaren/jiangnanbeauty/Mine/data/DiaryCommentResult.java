package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply to writing a comment or a reply: only code and msg are read.
 */
public class DiaryCommentResult extends BaseData {
}
