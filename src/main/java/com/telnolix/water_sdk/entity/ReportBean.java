/*
 * Describes one report as a Room entity keyed by a uuid string rather than a generated number.
 * Scalar fields such as client, device, position, coordinates, moisture and oil values are stored
 * as columns. The image list and the comparison list are marked Ignore, so they live only on the
 * object. SkinImgBean rows point back to a report through their s_uuid column, and all access goes
 * through plain getters and setters.
 */
package com.telnolix.water_sdk.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * 报告实体类
 */
@Entity
public class ReportBean implements Serializable {

    @PrimaryKey
    @NonNull
    private String uuid ;
    /**
     * r_id is an ordinary column, not a key, so it holds whatever the caller sets, 0 by default.
     */
    @ColumnInfo(name = "r_id")
    private int r_id;
    private String clientid ;
    private String clientName ;
    private String deviceId ;
    //拍摄位置
    private String iposition;
    //经纬度
    private String lonlat;
    //水分数值
    private int moisture;
    //油份数值
    private String spread;

    /**
     * The coordinates default to 0, like moisture, so an unset value reads as 0.
     */
    private int coordinateX;
    private int coordinateY;
    /**
     * id is a separate text field alongside the uuid key and r_id; nothing in this class ties the
     * three together.
     */
    private String id ;

    /**
     * Ignored by Room, so these images are neither written nor read with the report; they can be
     * loaded by the report's uuid through SkinImgDao's quireUuid4Time and set here.
     */
    @Ignore
    private List<SkinImgBean> images ; //毛孔等检测图片

    @Ignore
    private List<ProgramBean> magnifierReports;  //项目单比对数据

    private long createtime ;

    public String getClientName() {
        return clientName;
    }

    public String getClientid() {
        return clientid;
    }

    public int getCoordinateX() {
        return coordinateX;
    }

    public int getCoordinateY() {
        return coordinateY;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public List<SkinImgBean> getImages() {
        return images;
    }

    public String getIposition() {
        return iposition;
    }

    public String getLonlat() {
        return lonlat;
    }

    public List<ProgramBean> getMagnifierReports() {
        return magnifierReports;
    }

    public int getMoisture() {
        return moisture;
    }

    public int getR_id() {
        return r_id;
    }

    public String getSpread() {
        return spread;
    }

    /**
     * Marked NonNull for callers, though the field stays null on a newly built bean until setUuid
     * runs.
     */
    @NonNull
    public String getUuid() {
        return uuid;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setCoordinateX(int coordinateX) {
        this.coordinateX = coordinateX;
    }

    public void setCoordinateY(int coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<SkinImgBean> images) {
        this.images = images;
    }

    public void setIposition(String iposition) {
        this.iposition = iposition;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public void setMagnifierReports(List<ProgramBean> magnifierReports) {
        this.magnifierReports = magnifierReports;
    }

    public void setMoisture(int moisture) {
        this.moisture = moisture;
    }

    public void setR_id(int r_id) {
        this.r_id = r_id;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }
}
