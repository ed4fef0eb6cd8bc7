/*
 * Shared string constants that message fields are compared against: content kinds, which side a
 * message is drawn on, send and file-transfer states, and booleans written as text.
 */
package com.moor.imkf.model;

public class MessageType {
    public static final String MSG_TYPE_TEXT = "text";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_FILE = "file";
    public static final String MSG_TYPE_CARD = "card";
    public static final String MSG_TYPE_IFRAME = "iframe";
    public static final String MSG_TYPE_NEW_CARD_INFO = "cardInfo";
    public static final String MSG_TYPE_INVESTIGATE = "investigate";
    /**
     * The sides are the strings "1" and "0", not numbers, so they must be compared with
     * String.equals.
     */
    public static final String MSG_TYPE_LEFT = "1";
    public static final String MSG_TYPE_RIGHT = "0";
    public static final String MSG_SENDING = "sending";
    public static final String MSG_FILE_DOWNLOADING = "downloading";
    public static final String MSG_FILE_SUCCESS = "success";
    public static final String MSG_FILE_FAILED = "failed";
    /**
     * Booleans kept as text, matching String fields such as SocketMessage.hide.
     */
    public static final String MSG_TRUE = "true";
    public static final String MSG_FALSE = "false";
}
