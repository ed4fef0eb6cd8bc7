/*
 * Holds one set of account, session and connection identifiers as a LitePal table row, with
 * accessId as the unique key. Every setter returns the same instance, so a caller can fill several
 * fields in one chained expression before saving, for example new
 * InfoModel().setAccessId(a).setUserId(u).setSid(s).
 */
package com.moor.imkf.model;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class InfoModel extends LitePalSupport {

    /**
     * The unique constraint allows at most one stored row per accessId, so a second row with an
     * accessId already in the table cannot be inserted. SQLite does not count null values as
     * duplicates of each other.
     */
    @Column(unique = true)
    private String accessId;
    private String systemAccount;
    private String userName;
    private String userId;
    private String account;
    private String connectionId;
    private String sid;
    private String unionSid;
    private String mineName;
    private String mineAvatar;
    /**
     * LitePal uses this field as the row key. There is no setter here, so a new, unsaved instance
     * reads 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    public String getSystemAccount() {
        return systemAccount;
    }

    /**
     * Returns this rather than void, like every setter in this class, so calls can be chained.
     */
    public InfoModel setSystemAccount(String systemAccount) {
        this.systemAccount = systemAccount;
        return this;
    }

    public String getAccessId() {
        return accessId;
    }

    public InfoModel setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public InfoModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public InfoModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUnionSid() {
        return unionSid;
    }

    public InfoModel setUnionSid(String unionSid) {
        this.unionSid = unionSid;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public InfoModel setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public InfoModel setConnectionId(String connectionId) {
        this.connectionId = connectionId;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public InfoModel setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getMineName() {
        return mineName;
    }

    public InfoModel setMineName(String mineName) {
        this.mineName = mineName;
        return this;
    }

    public String getMineAvatar() {
        return mineAvatar;
    }

    public InfoModel setMineAvatar(String mineAvatar) {
        this.mineAvatar = mineAvatar;
        return this;
    }
}
