/*
 * Single callback that receives an int position for a session-list delete.
 */
package com.moor.imkf.listener;

public interface OnSessionListDeleteListener {
     void onDeleteListener(int position);
}
