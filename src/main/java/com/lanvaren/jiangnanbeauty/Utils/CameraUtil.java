package com.lanvaren.jiangnanbeauty.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * Camera helpers for the skin-test photo.
 */
public class CameraUtil {
    private static final CameraUtil INSTANCE = new CameraUtil();

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Turns a picture taken by the camera with the given id upright, as the preview showed it:
     * rotated by the sensor's mounting angle, and for a front camera also mirrored left to right.
     */
    public Bitmap setTakePicktrueOrientation(int id, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
