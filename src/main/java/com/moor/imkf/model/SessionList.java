package com.moor.imkf.model;

/**
 * One row of the session list: the vendor (access id) talked to, its last message and the count
 * of messages not yet read.
 */
public class SessionList {
    private String session_id;
    private String accessId;
    private String venderName;
    private String venderHeadImg;
    private long lastTimeStamp;
    private int undealCount;
    private LastMessage lastMessage;

    public static class LastMessage {
        private String content;
        private String contentType;

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }
    }

    public String getSession_id() {
        return session_id;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getVenderName() {
        return venderName;
    }

    public String getVenderHeadImg() {
        return venderHeadImg;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public int getUndealCount() {
        return undealCount;
    }

    public void setUndealCount(int undealCount) {
        this.undealCount = undealCount;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }
}
