/*
 * Nested settings block that Gson fills from the "globalset" object inside GlobalConfig and that
 * LitePal can store on its own. Fields mirror JSON keys by name, except "_id", which is read into
 * global_bean_id; that field has a unique column and is reached through get_id and set_id. Most
 * values, including lengths, times and several switches, are kept as text, so callers must parse
 * and null-check them. Only illegalSwitch, queueNumSwitch and openPriority are booleans.
 */
package com.moor.imkf.model;

import com.google.gson.annotations.SerializedName;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class GlobalsetBean extends LitePalSupport {
    /**
     * Has no setter, so only Gson or other reflective code assigns it.
     */
    private int id;

    /**
     * The JSON key "_id" maps here. The unique column means the database rejects a second stored
     * block with the same value.
     */
    @SerializedName("_id")
    @Column(unique=true)
    private String global_bean_id;
    private String account;
    private String sensitiveWords;
    private String focusWords;
    private String backgroundColor;
    /**
     * Time values such as tipsTime are strings. A JSON number such as 30 is kept as "30", and
     * callers must parse it themselves.
     */
    private String tipsTime;
    private String tipsContent;
    /**
     * Text here but a long in GlobalConfig, so comparing the two versions needs parsing first.
     */
    private String version;
    private String queueNumText;
    /**
     * Booleans accept JSON true/false or those words as strings. A number such as 1 makes Gson
     * fail, and because getGlobeConfig catches only JSONException, that failure reaches its
     * caller.
     */
    private boolean illegalSwitch;
    private boolean queueNumSwitch;
    private boolean openPriority;
    private String accessAfterMessage;
    /**
     * This switch is text, unlike the boolean ones above, so a JSON true arrives as the string
     * "true".
     */
    private String replaceCustSwitch;
    private String replaceCustomer;
    /**
     * Lengths are strings. A caller that needs a number must parse them and handle null when the
     * key is absent.
     */
    private String break_len;
    private String break_tips_len;
    private String break_tips;
    private String finishText;
    private String focusSensitiveWords;
    private String filterSensitiveWords;
    private String fastOff;
    private String fastOffName;
    /**
     * autoCloseSession, autoCloseSessionType and autoCloseSessionTime are held as three
     * independent strings, each null when its key is missing.
     */
    private String autoCloseSession;
    private String autoCloseSessionType;
    private String autoCloseSessionTime;
    private String forcedTransferSession;
    private String forcedTransferGroup;

    public int getId() {
        return id;
    }

    /**
     * These accessor names follow the JSON key "_id" rather than the field name. Gson does not use
     * them, because it reads and writes the field directly.
     */
    public String get_id() {
        return global_bean_id;
    }

    public void set_id(String _id) {
        this.global_bean_id = _id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(String sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public String getFocusWords() {
        return focusWords;
    }

    public void setFocusWords(String focusWords) {
        this.focusWords = focusWords;
    }

    public boolean isQueueNumSwitch() {
        return queueNumSwitch;
    }

    public void setQueueNumSwitch(boolean queueNumSwitch) {
        this.queueNumSwitch = queueNumSwitch;
    }

    public String getQueueNumText() {
        return queueNumText;
    }

    public void setQueueNumText(String queueNumText) {
        this.queueNumText = queueNumText;
    }

    public boolean isOpenPriority() {
        return openPriority;
    }

    public void setOpenPriority(boolean openPriority) {
        this.openPriority = openPriority;
    }

    public String getAccessAfterMessage() {
        return accessAfterMessage;
    }

    public void setAccessAfterMessage(String accessAfterMessage) {
        this.accessAfterMessage = accessAfterMessage;
    }

    public String getReplaceCustSwitch() {
        return replaceCustSwitch;
    }

    public void setReplaceCustSwitch(String replaceCustSwitch) {
        this.replaceCustSwitch = replaceCustSwitch;
    }

    public String getReplaceCustomer() {
        return replaceCustomer;
    }

    public void setReplaceCustomer(String replaceCustomer) {
        this.replaceCustomer = replaceCustomer;
    }

    public String getBreak_len() {
        return break_len;
    }

    public void setBreak_len(String break_len) {
        this.break_len = break_len;
    }

    public String getBreak_tips_len() {
        return break_tips_len;
    }

    public void setBreak_tips_len(String break_tips_len) {
        this.break_tips_len = break_tips_len;
    }

    public String getBreak_tips() {
        return break_tips;
    }

    public void setBreak_tips(String break_tips) {
        this.break_tips = break_tips;
    }

    public String getFinishText() {
        return finishText;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public String getFocusSensitiveWords() {
        return focusSensitiveWords;
    }

    public void setFocusSensitiveWords(String focusSensitiveWords) {
        this.focusSensitiveWords = focusSensitiveWords;
    }

    public String getFilterSensitiveWords() {
        return filterSensitiveWords;
    }

    public void setFilterSensitiveWords(String filterSensitiveWords) {
        this.filterSensitiveWords = filterSensitiveWords;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFastOff() {
        return fastOff;
    }

    public void setFastOff(String fastOff) {
        this.fastOff = fastOff;
    }

    public String getAutoCloseSessionType() {
        return autoCloseSessionType;
    }

    public void setAutoCloseSessionType(String autoCloseSessionType) {
        this.autoCloseSessionType = autoCloseSessionType;
    }

    public String getAutoCloseSessionTime() {
        return autoCloseSessionTime;
    }

    public void setAutoCloseSessionTime(String autoCloseSessionTime) {
        this.autoCloseSessionTime = autoCloseSessionTime;
    }

    public String getForcedTransferSession() {
        return forcedTransferSession;
    }

    public void setForcedTransferSession(String forcedTransferSession) {
        this.forcedTransferSession = forcedTransferSession;
    }

    public String getForcedTransferGroup() {
        return forcedTransferGroup;
    }

    public void setForcedTransferGroup(String forcedTransferGroup) {
        this.forcedTransferGroup = forcedTransferGroup;
    }

    public String getAutoCloseSession() {
        return autoCloseSession;
    }

    public void setAutoCloseSession(String autoCloseSession) {
        this.autoCloseSession = autoCloseSession;
    }

    public String getFastOffName() {
        return fastOffName;
    }

    public void setFastOffName(String fastOffName) {
        this.fastOffName = fastOffName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTipsTime() {
        return tipsTime;
    }

    public void setTipsTime(String tipsTime) {
        this.tipsTime = tipsTime;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public boolean isIllegalSwitch() {
        return illegalSwitch;
    }

    public void setIllegalSwitch(boolean illegalSwitch) {
        this.illegalSwitch = illegalSwitch;
    }
}
