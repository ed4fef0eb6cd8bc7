/*
 * Callback contract receiving a submit result with its toast text, tags, label and value.
 */
package com.m7.esdk.listener;

import org.json.JSONArray;

public interface CsrSubmitListener {
    void onSubmitListener(String result, String toastStr, JSONArray tags, String label, String value);
}
