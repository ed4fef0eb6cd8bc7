/*
 * Settings object that Gson maps from a whole response body in getGlobeConfig and that LitePal can
 * store. Gson matches JSON keys to field names as written, so "PBX", "webchat_csr" and "isIospush"
 * are the expected keys. The one exception is "_id", which lands in globel_id. Missing keys leave
 * the defaults: null for text, lists and the nested object, false for flags and 0 for numbers. The
 * nested globalset object and the peers list are read in the same pass.
 */
package com.moor.imkf.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class GlobalConfig extends LitePalSupport {
    /**
     * Has no setter, so only reflection-based code such as Gson assigns it here.
     */
    private int id;
    private String name;
    private String welcome;
    private String PBX;
    private String accessId;
    private String account;
    private String systemAccount;
    /**
     * Flag fields take JSON booleans or strings. Any string other than "true", in any case,
     * becomes false. A number such as 1 makes Gson throw JsonSyntaxException and fail the whole
     * parse.
     */
    private boolean showAgentName;
    private boolean haveAuthrizedCheck;
    /**
     * Holds the response's own top-level success flag, because the whole body is mapped onto this
     * object.
     */
    private boolean success;
    private boolean webchat_csr;
    private boolean showTransferBtn;
    private boolean openTriggerWord;
    private String convert_words;
    private String btnIcon;
    private String chatButtonMobileLocation;
    /**
     * Gson also accepts a numeric string here, so "2" is read as 2. A fractional value such as 2.5
     * fails the parse.
     */
    private int chatboxMobileIconType;
    /**
     * Margins are text, not numbers, so callers must parse them and handle null. A JSON number
     * here is kept as its text.
     */
    private String chatButtonMobileSideMargin;
    private String chatButtonMobileBottomMargin;
    private String onlineMobileText;
    private boolean androidpushsdk;
    private String androidSyncAddress;
    private boolean isIospush;
    private String iosSyncAddress;
    private String platform;
    private String companyName;
    private String robot;
    private String robotAssistId;
    private String systemMsgLogo;
    /**
     * Numeric here but text in GlobalsetBean. A string of digits is accepted, but a non-numeric
     * string makes the whole parse fail.
     */
    private long version;
    private int serviceStates;
    /**
     * Both timestamps are kept as the received text and are not parsed into time values.
     */
    private String updateTime;
    private String createTime;
    /**
     * Gson builds this from the nested "globalset" object. GlobalsetBean is a LitePal model of its
     * own, with its own unique _id.
     */
    private GlobalsetBean globalset;

    /**
     * Gson reads the JSON key "_id" into this field. LitePal gives the column a unique constraint,
     * so a second stored config with the same _id is rejected.
     */
    @SerializedName("_id")
    @Column(unique=true)
    private String globel_id;

    /**
     * Gson takes the element type from the declared generic type. The list stays null when "peers"
     * is absent.
     */
    private List<PeersBean> peers;

    public int getId() {
        return id;
    }

    public String getGlobel_id() {
        return globel_id;
    }

    /**
     * Returns this for chaining, unlike the other setters in this class, which return void.
     */
    public GlobalConfig setGlobel_id(String globel_id) {
        this.globel_id = globel_id;
        return this;
    }

    public String getRobotAssistId() {
        return robotAssistId;
    }

    public void setRobotAssistId(String robotAssistId) {
        this.robotAssistId = robotAssistId;
    }

    public String getRobot() {
        return robot;
    }

    public void setRobot(String robot) {
        this.robot = robot;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystemMsgLogo() {
        return systemMsgLogo;
    }

    public void setSystemMsgLogo(String systemMsgLogo) {
        this.systemMsgLogo = systemMsgLogo;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public boolean isShowAgentName() {
        return showAgentName;
    }

    public void setShowAgentName(boolean showAgentName) {
        this.showAgentName = showAgentName;
    }

    public boolean isWebchat_csr() {
        return webchat_csr;
    }

    public void setWebchat_csr(boolean webchat_csr) {
        this.webchat_csr = webchat_csr;
    }

    public boolean isShowTransferBtn() {
        return showTransferBtn;
    }

    public void setShowTransferBtn(boolean showTransferBtn) {
        this.showTransferBtn = showTransferBtn;
    }

    public boolean isOpenTriggerWord() {
        return openTriggerWord;
    }

    public void setOpenTriggerWord(boolean openTriggerWord) {
        this.openTriggerWord = openTriggerWord;
    }

    public String getConvert_words() {
        return convert_words;
    }

    public void setConvert_words(String convert_words) {
        this.convert_words = convert_words;
    }

    public String getBtnIcon() {
        return btnIcon;
    }

    public void setBtnIcon(String btnIcon) {
        this.btnIcon = btnIcon;
    }

    public String getChatButtonMobileLocation() {
        return chatButtonMobileLocation;
    }

    public void setChatButtonMobileLocation(String chatButtonMobileLocation) {
        this.chatButtonMobileLocation = chatButtonMobileLocation;
    }

    public int getChatboxMobileIconType() {
        return chatboxMobileIconType;
    }

    public void setChatboxMobileIconType(int chatboxMobileIconType) {
        this.chatboxMobileIconType = chatboxMobileIconType;
    }

    public String getChatButtonMobileSideMargin() {
        return chatButtonMobileSideMargin;
    }

    public void setChatButtonMobileSideMargin(String chatButtonMobileSideMargin) {
        this.chatButtonMobileSideMargin = chatButtonMobileSideMargin;
    }

    public String getChatButtonMobileBottomMargin() {
        return chatButtonMobileBottomMargin;
    }

    public void setChatButtonMobileBottomMargin(String chatButtonMobileBottomMargin) {
        this.chatButtonMobileBottomMargin = chatButtonMobileBottomMargin;
    }

    public String getOnlineMobileText() {
        return onlineMobileText;
    }

    public void setOnlineMobileText(String onlineMobileText) {
        this.onlineMobileText = onlineMobileText;
    }

    public boolean isAndroidpushsdk() {
        return androidpushsdk;
    }

    public void setAndroidpushsdk(boolean androidpushsdk) {
        this.androidpushsdk = androidpushsdk;
    }

    public String getAndroidSyncAddress() {
        return androidSyncAddress;
    }

    public void setAndroidSyncAddress(String androidSyncAddress) {
        this.androidSyncAddress = androidSyncAddress;
    }

    /**
     * The getter keeps the field's "is" prefix, which gives isIsIospush. Renaming the field would
     * also change the JSON key that Gson expects.
     */
    public boolean isIsIospush() {
        return isIospush;
    }

    public void setIsIospush(boolean isIospush) {
        this.isIospush = isIospush;
    }

    public String getIosSyncAddress() {
        return iosSyncAddress;
    }

    public void setIosSyncAddress(String iosSyncAddress) {
        this.iosSyncAddress = iosSyncAddress;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getServiceStates() {
        return serviceStates;
    }

    public void setServiceStates(int serviceStates) {
        this.serviceStates = serviceStates;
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

    public String getSystemAccount() {
        return systemAccount;
    }

    public void setSystemAccount(String systemAccount) {
        this.systemAccount = systemAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPBX() {
        return PBX;
    }

    public void setPBX(String PBX) {
        this.PBX = PBX;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public GlobalsetBean getGlobalset() {
        return globalset;
    }

    public void setGlobalset(GlobalsetBean globalset) {
        this.globalset = globalset;
    }

    public boolean isHaveAuthrizedCheck() {
        return haveAuthrizedCheck;
    }

    public void setHaveAuthrizedCheck(boolean haveAuthrizedCheck) {
        this.haveAuthrizedCheck = haveAuthrizedCheck;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }


    /**
     * Returns the held list itself, so changes made through it show in this object.
     */
    public List<PeersBean> getPeers() {
        return peers;
    }

    public void setPeers(List<PeersBean> peers) {
        this.peers = peers;
    }
}
