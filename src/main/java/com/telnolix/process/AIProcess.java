/*
 * Declares six native methods that each take a Bitmap and a colorType string and return an
 * AiResult, so their bodies run in native code.
 */
package com.telnolix.process;

import android.graphics.Bitmap;

public class AIProcess {
    public native AiResult sensitive(Bitmap bitmap, String colorType);
    public native AiResult colorSink(Bitmap bitmap, String colorType);
    public native AiResult wrinkle(Bitmap bitmap, String colorType);
    public native AiResult blockedPore(Bitmap bitmap, String colorType);
    public native AiResult roughPore(Bitmap bitmap, String colorType);
    public native AiResult cortex(Bitmap bitmap, String colorType);
}
