/*
 * Callback pair for initialization: success, or failure with a message.
 */
package com.moor.imkf.listener;

public interface OnInitListener {

    void onInitSuccess();

    void onInitFailed(String msg);

}
