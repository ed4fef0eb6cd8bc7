/*
 * Represents one chat message in two roles: Gson fills it from socket JSON, and LitePal stores it
 * as a table row. Client-only display and file-transfer state sits next to the server fields. The
 * product card is kept as a separate CardInfo row: setCardInfo may write it keyed on commodityId,
 * and getCardInfo reads it back through a column named after this class. Some setters chain by
 * returning this, while those for server-sent fields return void.
 */
package com.moor.imkf.model;

import com.google.gson.annotations.SerializedName;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class SocketMessage extends LitePalSupport {
    private boolean customerSync;
    /**
     * The column default of "false" applies when the database fills the column. On a fresh Java
     * instance the field is null until it is set, so compare it with MessageType.MSG_TRUE or
     * MSG_FALSE.
     */
    @Column(defaultValue = "false")
    private String hide;
    private String commodityId;//商品卡片id
    private CardInfo cardInfo;//商品卡片信息
    private String venderHeadImg;//客服头像
    private String queueNumText;//排队等待文案
    private int queueNum;//排队等待人数
    /**
     * For example MessageType.MSG_SENDING while a send is in progress.
     */
    private String sendState;//客户端消息自定义状态，sending:正在发送中
    private String fileDownLoadStatus;//客户端文件消息自定义状态
    private String fileUpLoadStatus;//客户端文件消息自定义状态
    private int fileProgress;
    private String fileName;//客户端文件消息自定义状态，文件名
    private String fileSize;//客户端文件消息自定义状态，文件大小
    /**
     * Holds MessageType.MSG_TYPE_LEFT ("1") or MSG_TYPE_RIGHT ("0").
     */
    private String msg_type;//客户端消息自定义状态，判断当前消息是否为左边或者右边样式
    private boolean showHtml;
    private boolean dealMsg;
    private String exten;
    private String displayName;
    /**
     * This is the LitePal row key and is separate from the server's msg_id. getCardInfo looks up
     * the linked card by this value.
     */
    private int id;
    /**
     * The JSON key "_id" lands here. Because the column is unique, each server message id can be
     * stored only once. It is read and written through get_id and set_id.
     */
    @SerializedName("_id")
    @Column(unique = true)
    private String msg_id;
    private String sid;
    private String type;//消息类型
    private String contentType;
    private String accessId;
    private String platform;
    private String user;
    private String content;
    private String filePath;
    /**
     * The JSON key "when" maps to this field, which getWhen and setWhen expose.
     */
    @SerializedName("when")
    private long msgTime;
    private String dateTime;
    private String status;
    private String unionSid;
    private String venderId;//商户id
    private String venderName;//商户名称
    private String systemAccount;
    private String account;
    private String kefu;
    private String sessionId;
    private String im_icon;

    private String message;

    public int getId() {
        return id;
    }

    public SocketMessage setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isCustomerSync() {
        return customerSync;
    }

    public SocketMessage setCustomerSync(boolean customerSync) {
        this.customerSync = customerSync;
        return this;
    }

    public String getHide() {
        return hide;
    }

    public SocketMessage setHide(String hide) {
        this.hide = hide;
        return this;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public SocketMessage setCommodityId(String commodityId) {
        this.commodityId = commodityId;
        return this;
    }

    public CardInfo getCardInfo() {
        // Builds the foreign-key column name from the runtime class, so "socketmessage" gives
        // socketmessage_id, and a subclass would query its own name. It then looks for a CardInfo
        // row whose column matches this row id; for id 12 the query is socketmessage_id = "12". A
        // message that has not been saved has id 0. If no stored card matches, it falls back to
        // the in-memory field, which may be null.
        CardInfo cardInfo1 = LitePal.where(getClass().getSimpleName().toLowerCase() + "_id =?", String.valueOf(id)).findFirst(CardInfo.class);
        if (cardInfo1 == null) {
            return cardInfo;
        }
        return cardInfo1;
    }

    /**
     * cardInfo must not be null, because its commodityId is read before anything else. When
     * commodityId is null or isSave is false, nothing is written to the database and only the
     * field is set.
     */
    public SocketMessage setCardInfo(CardInfo cardInfo, boolean isSave) {
        if (cardInfo.getCommodityId() != null) {
            if (isSave) {
                // Upsert keyed on commodityId. Example: a stored card has id 5 and commodityId
                // "A", and a new card also has "A". The new card takes id 5 and updates row 5 in
                // place instead of inserting a second row. If no stored card has that commodityId,
                // the card is inserted as a new row.
                CardInfo cardInfo1 = LitePal.where("commodityId =?", cardInfo.getCommodityId()).findFirst(CardInfo.class);
                if (cardInfo1 != null) {
                    int cardId = cardInfo1.getId();
                    // Copies the existing row id into the new card first, so the object in memory
                    // and the row just updated share the same key.
                    cardInfo.setId(cardId);
                    cardInfo.update(cardId);
                } else {
                    cardInfo.save();
                }
            }
        }
        // The field is set on every path. getCardInfo still prefers a linked stored row over this
        // value.
        this.cardInfo = cardInfo;
        return this;
    }

    public String getVenderHeadImg() {
        return venderHeadImg;
    }

    public SocketMessage setVenderHeadImg(String venderHeadImg) {
        this.venderHeadImg = venderHeadImg;
        return this;
    }

    public String getQueueNumText() {
        return queueNumText;
    }

    public SocketMessage setQueueNumText(String queueNumText) {
        this.queueNumText = queueNumText;
        return this;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public SocketMessage setQueueNum(int queueNum) {
        this.queueNum = queueNum;
        return this;
    }

    public String getSendState() {
        return sendState;
    }

    public SocketMessage setSendState(String sendState) {
        this.sendState = sendState;
        return this;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public SocketMessage setMsg_type(String msg_type) {
        this.msg_type = msg_type;
        return this;
    }

    /**
     * The accessor is named after the JSON key "_id", while the field is msg_id. Unlike the
     * chaining setters, set_id returns void.
     */
    public String get_id() {
        return msg_id;
    }

    public void set_id(String _id) {
        this.msg_id = _id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getWhen() {
        return msgTime;
    }

    public void setWhen(long when) {
        this.msgTime = when;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public boolean isShowHtml() {
        return showHtml;
    }

    public void setShowHtml(boolean showHtml) {
        this.showHtml = showHtml;
    }

    public String getExten() {
        return exten;
    }

    public void setExten(String exten) {
        this.exten = exten;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIm_icon() {
        return im_icon;
    }

    public void setIm_icon(String im_icon) {
        this.im_icon = im_icon;
    }

    public boolean isDealMsg() {
        return dealMsg;
    }

    public void setDealMsg(boolean dealMsg) {
        this.dealMsg = dealMsg;
    }

    public String getUnionSid() {
        return unionSid;
    }

    public void setUnionSid(String unionSid) {
        this.unionSid = unionSid;
    }

    public String getSystemAccount() {
        return systemAccount;
    }

    public void setSystemAccount(String systemAccount) {
        this.systemAccount = systemAccount;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFileName() {
        return fileName;
    }

    public SocketMessage setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileSize() {
        return fileSize;
    }

    public SocketMessage setFileSize(String fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public int getFileProgress() {
        return fileProgress;
    }

    public SocketMessage setFileProgress(int fileProgress) {
        this.fileProgress = fileProgress;
        return this;
    }

    public String getFileUpLoadStatus() {
        return fileUpLoadStatus;
    }

    public SocketMessage setFileUpLoadStatus(String fileUpLoadStatus) {
        this.fileUpLoadStatus = fileUpLoadStatus;
        return this;
    }

    public String getFileDownLoadStatus() {
        return fileDownLoadStatus;
    }

    public SocketMessage setFileDownLoadStatus(String fileDownLoadStatus) {
        this.fileDownLoadStatus = fileDownLoadStatus;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public SocketMessage setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }
}
