package com.lanvaren.jiangnanbeauty.Mes.adapter;

/**
 * The message categories. labels is indexed by MessageTipActivity's TYPE_LIKE..TYPE_FANS (0..3),
 * which the tip list shows as its title.
 */
public class MessageClassifyAdapter {

    public static final String[] labels = {"点赞", "收藏", "回复", "粉丝"};
}
