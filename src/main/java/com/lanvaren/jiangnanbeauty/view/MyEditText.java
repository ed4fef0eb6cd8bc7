/*
 * An EditText that pins the cursor to the end of the text and swallows a touch-down that comes
 * within 500 ms of the previous one.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    //屏蔽快速点击
    private long lastTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, from touch or code, is reset to the end, so neither a mid-text
        // cursor nor a selected range can stay.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            // lastTime is updated even for swallowed taps, so downs at 0, 300 and 700 ms are all
            // blocked after the first. Only the DOWN is swallowed; the later events of that
            // gesture still reach the superclass.
            if (diff < 500){
                lastTime = now;
                return true;
            }
            lastTime = now;
        }
        return super.onTouchEvent(event);
    }
}
