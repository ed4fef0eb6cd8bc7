/*
 * This is an empty class with no fields or methods, so only its type can distinguish one instance.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

public class PostRefreshData {

}
