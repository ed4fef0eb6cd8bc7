package com.lanvaren.jiangnanbeauty.bean;

import java.io.Serializable;

/**
 * One box on a skin detection picture, in the picture's pixels. Serializable because
 * DetectionFigureActivity gets the list as an Intent extra.
 */
public class RectangeBean implements Serializable {

    private int left;
    private int top;
    private int width;
    private int height;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
