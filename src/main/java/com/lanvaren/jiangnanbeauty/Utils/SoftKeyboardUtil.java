package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing by watching the visible height of the activity's
 * window: a drop of more than 200 px counts as shown, a rise of more than 200 px as hidden.
 */
public class SoftKeyboardUtil {
    private static final int THRESHOLD_PX = 200;

    public interface OnSoftKeyBoardChangeListener {
        /** @param height how much the visible area shrank, about the keyboard height */
        void keyBoardShow(int height);

        /** @param height how much the visible area grew back */
        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight - visibleHeight > THRESHOLD_PX) {
                    listener.keyBoardShow(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                } else if (visibleHeight - lastVisibleHeight > THRESHOLD_PX) {
                    listener.keyBoardHide(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }
}
