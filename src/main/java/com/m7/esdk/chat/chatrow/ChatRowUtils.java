/*
 * Maps a message's content type to a numeric row code by exact, case-sensitive match, so
 * "cardInfo" gives 2100 and any unlisted type gives 200.
 */
package com.m7.esdk.chat.chatrow;

import com.moor.imkf.model.SocketMessage;

/**
 * 解析逻辑
 */

public class ChatRowUtils {
    public static int getChattingMessageType(SocketMessage item) {
        String contentType = item.getContentType();
        // A null content type makes this string switch throw NullPointerException.
        switch (contentType) {
            case "investigate":
                return 500;

            case "cardInfo":
                return 2100;

            case "card":
                return 1500;

            case "file":
                return 600;

            case "image":
                return 300;

            default:
                // 文本及未知类型
                return 200;
        }
    }
}
