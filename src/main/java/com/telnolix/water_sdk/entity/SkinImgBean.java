package com.telnolix.water_sdk.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * AI 拍摄图片实体类
 */
@Entity
public class SkinImgBean implements Serializable {
    //自增id
    @PrimaryKey(autoGenerate = true)
    private int s_id;
    /**
     * The DAO's SQL and cursor lookups use these renamed column names, so changing a name here
     * must be matched in its queries.
     */
    @ColumnInfo(name = "s_createTime")
    private long createtime;
    //报告实体类 uuid
    @ColumnInfo(name = "s_uuid")
    private String uuid;
    //AI点亮的图片存储本地路径
    private String locapath;
    //AI点亮的图片存储远程路径
    private String imgUrl;
    //图片拍摄时候的光源类型
    private int lighttype = -1;

    public long getCreatetime() {
        return createtime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLighttype() {
        return lighttype;
    }

    public String getLocapath() {
        return locapath;
    }

    public int getS_id() {
        return s_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * lighttype is -1 until this is called, so a bean inserted without a light type stores -1.
     */
    public void setLighttype(int lighttype) {
        this.lighttype = lighttype;
    }

    public void setLocapath(String locapath) {
        this.locapath = locapath;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
