/*
 * Callback contract with one success method and one failure method carrying a message.
 */
package com.m7.esdk.listener;

public interface onGetGlobelConfigListener {
    void onGetSuccess();

    void onGetFailed(String message);
}
