/*
 * Holds one result as an area, a count and a ratio, each with a plain getter and setter; every
 * AIProcess native method returns this type.
 */
package com.telnolix.process;

public class AiResult {

    private double area;
    private int count;
    private float ratio;

    public double getArea() {
        return area;
    }

    public int getCount() {
        return count;
    }

    public float getRatio() {
        return ratio;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
