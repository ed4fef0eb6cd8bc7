package com.lanvaren.jiangnanbeauty.bean;

/**
 * One face shape tile, built by FeaturesActivity: type 1 shows the user's photo from the URL
 * pick, type 2 a bundled picture whose drawable id is pick2.
 */
public class FeaturesFaceBean {

    private int type;
    private String name;
    private String pick;
    private int pick2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public int getPick2() {
        return pick2;
    }

    public void setPick2(int pick2) {
        this.pick2 = pick2;
    }
}
