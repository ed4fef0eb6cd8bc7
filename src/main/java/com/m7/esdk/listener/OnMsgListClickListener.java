/*
 * Callback contract reporting which list position was clicked.
 */
package com.m7.esdk.listener;

public interface OnMsgListClickListener {
    void onItemClickListener(int position);
}
