/*
 * Holds one public, mutable name string that is read and set directly, with no accessors.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

public class SearchEBBean {

    public String name;

}
