package com.telnolix.water_sdk.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 项目单比对结果实体
 */
@Entity
public class ProgramBean implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int p_id;

    /**
     * createtime is a long defaulting to 0; nothing in this class fills it.
     */
    private long createtime;
    private String uuid;

    //图片保存本地
    private String locapath;
    //图片url
    private String aiImageUrl;
    /**
     * tagFlag is free text; this class fixes no set of values for it.
     */
    private String tagFlag;
    //项目条目
    private String tagname;
    //水油数值
    private double tagNum;
    //不同项目保存额外值
    private double tagValue;

    //皮肤专业报告内容
    private String dermalogicatext;

    public String getAiImageUrl() {
        return aiImageUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDermalogicatext() {
        return dermalogicatext;
    }

    public String getLocapath() {
        return locapath;
    }

    public int getP_id() {
        return p_id;
    }

    public String getTagFlag() {
        return tagFlag;
    }

    public double getTagNum() {
        return tagNum;
    }

    public double getTagValue() {
        return tagValue;
    }

    public String getTagname() {
        return tagname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAiImageUrl(String aiImageUrl) {
        this.aiImageUrl = aiImageUrl;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDermalogicatext(String dermalogicatext) {
        this.dermalogicatext = dermalogicatext;
    }

    public void setLocapath(String locapath) {
        this.locapath = locapath;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setTagFlag(String tagFlag) {
        this.tagFlag = tagFlag;
    }

    public void setTagNum(double tagNum) {
        this.tagNum = tagNum;
    }

    public void setTagValue(double tagValue) {
        this.tagValue = tagValue;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
