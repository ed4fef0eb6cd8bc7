/*
 * Image preview screen built on GPreviewActivity; it supplies its own layout and makes its window
 * transparent once created.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.previewlibrary.GPreviewActivity;
import com.lanvaren.jiangnanbeauty.R;

import java.lang.reflect.Method;

public class ImageLookActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window and decor view already exist.
        translucentActivity(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }

    /**
     * 设置透明的Activity
     */
    private void translucentActivity(Activity activity) {
        // Clears the window and decor backgrounds, then calls Activity's non-public
        // convertToTranslucent through reflection, passing the options read from
        // getActivityOptions and a null listener. Any failure, such as a method missing on the
        // running platform, is caught and only printed, which leaves the cleared backgrounds in
        // place.
        try {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            activity.getWindow().getDecorView().setBackground(null);
            //通过反射调用convertToTranslucent将Activity转为半透明
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            method.setAccessible(true);
            Object options = method.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                // The listener type is matched by its simple name because it is a nested type that
                // app code cannot reference; it is needed only to select the method signature.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
