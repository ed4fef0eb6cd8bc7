/*
 * Shows a minus button, a count label and a plus button, inflated from view_edit_num into this
 * horizontal layout. Clicks are passed to a caller-supplied Listener, and the view never changes
 * the count on its own; the shown count changes only through setNum.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

/**
 * 自定义数量加减输入框
 */
public class EditNumView extends LinearLayout {
    /**
     * The value shown in showCount, set only by setNum.
     */
    int num;
    View view;
    int maxNum;
    int minNum;
    TextView reduce; //减号
    TextView showCount;
    TextView add; //加号

    public EditNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_num, this);
        add = view.findViewById(R.id.add);
        reduce = view.findViewById(R.id.reduce);
        showCount = view.findViewById(R.id.content);
    }

    public void setListener(Listener listener) {
        // A null listener leaves any earlier click handlers in place.
        if (null == listener) return;
        add.setOnClickListener(v -> listener.add());
        reduce.setOnClickListener(v -> {
            // Reads the displayed text rather than num, and forwards reduce only while that value
            // is 2 or more, so a count of 1 never asks to go lower; the text must parse as an
            // integer.
            if (Integer.valueOf(showCount.getText().toString()) >= 2) {
                listener.reduce();
            }
        });
        // Passes num as a string, so a count of 3 is sent as "3".
        showCount.setOnClickListener(v -> listener.content(num + ""));
    }

    /**
     * 设置最大值最小值
     */
    public void setMasAndMin(int max, int min) {
        maxNum = max;
        minNum = min;
    }

    public void setNum(int num) {
        this.num = num;
        showCount.setText(num + "");
    }

    public String getNum() {
        return String.valueOf(num);
    }

    public interface Listener {
        /**
         * 加
         */
        void add();

        /**
         * 减
         */
        void reduce();

        /**
         * 文字点击
         */
        void content(String msg);
    }
}
