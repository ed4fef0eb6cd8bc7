package com.lanvaren.jiangnanbeauty.bean;

/**
 * Maps a turntable prize id to the angle of its slice; built by BigTurntableActivity.
 */
public class Big_bean {

    private int id;
    private int angle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
