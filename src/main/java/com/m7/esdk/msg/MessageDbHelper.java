/*
 * Static LitePal lookups over locally stored chat messages and card records. queryMsg pages
 * backwards through one session's history and always returns a list. The other four methods each
 * fetch a single SocketMessage or CardInfo by one key, and return null when the key is empty or no
 * row matches.
 */
package com.m7.esdk.msg;

import android.text.TextUtils;

import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.SocketMessage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MessageDbHelper {

    /**
     * Returns at most 20 messages of session sid whose msgTime is before the given msgTime,
     * skipping rows with empty content or hide not "false", newest first. Passing the oldest
     * msgTime already loaded yields the next older page. An empty list stands for no rows, so
     * callers can iterate without a null check.
     */
    public static List<SocketMessage> queryMsg(String msgTime, String sid) {
        List<SocketMessage> socketMessages = LitePal.where("msgTime < ? and sid = ? and content != ? and hide = ?",
                msgTime, sid, "", "false").limit(20).order("msgTime desc").find(SocketMessage.class);
        if (socketMessages != null && socketMessages.size() > 0) {
            return socketMessages;
        } else {
            return new ArrayList<>();
        }
    }

    public static SocketMessage queryMsgByWhen(String when) {
        if (TextUtils.isEmpty(when)) {
            return null;
        }
        // Matches the msgTime column against the given string; there is no separate when column in
        // this query.
        SocketMessage socketMessages = LitePal.where("msgTime = ?", when).findFirst(SocketMessage.class);
        if (socketMessages != null) {
            return socketMessages;
        } else {
            return null;
        }
    }
    public static SocketMessage queryMsgById(String socketMessageId) {
        if (TextUtils.isEmpty(socketMessageId)) {
            return null;
        }
        SocketMessage socketMessages = LitePal.where("msg_id = ?", socketMessageId).findFirst(SocketMessage.class);
        if (socketMessages != null) {
            return socketMessages;
        } else {
            return null;
        }
    }
    public static CardInfo queryCardBySocketMessageId(String socketMessageId) {
        if (TextUtils.isEmpty(socketMessageId)) {
            return null;
        }
        // Finds the card linked to a message through its socketmessage_id column.
        CardInfo cardInfo = LitePal.where("socketmessage_id =?", socketMessageId).findFirst(CardInfo.class);
        if (cardInfo != null) {
            return cardInfo;
        } else {
            return null;
        }
    }
    public static CardInfo queryCardByCommodityId(String commodityId) {
        if (TextUtils.isEmpty(commodityId)) {
            return null;
        }
        CardInfo cardInfo = LitePal.where("commodityId =?", commodityId).findFirst(CardInfo.class);
        if (cardInfo != null) {
            return cardInfo;
        } else {
            return null;
        }
    }

}
