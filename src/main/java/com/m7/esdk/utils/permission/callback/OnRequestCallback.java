package com.m7.esdk.utils.permission.callback;

/**
 * Told when every permission asked for is granted.
 */
public interface OnRequestCallback {
    void requestSuccess();
}
