/*
 * Holds request codes for the image and file picker results, plus a string constant.
 */
package com.m7.esdk.constant;

public class Constants {
    //启动系统图片选择activity的回调标识
    public static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
    //启动系统文件选择activity的回调标识
    public static final int PICK_FILE_ACTIVITY_REQUEST_CODE = 300;
    public static final String SYSTEMMSGLOGO = "systemMsgLogo";
}
