package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the number and "+" in one row. The number stays between the minimum and
 * maximum; each step happens only when the listener's matching callback returns true.
 */
public class PopupWindowAddNum extends LinearLayout {
    private final TextView reduce;
    private final TextView numView;
    private final TextView add;
    private int number = 1;
    private int minNum = 1;
    private int maxNum = Integer.MAX_VALUE;
    private OnClickNumListener listener;

    public PopupWindowAddNum(Context context) {
        this(context, null);
    }

    public PopupWindowAddNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = (int) (32 * getResources().getDisplayMetrics().density);
        reduce = cell("-", width);
        numView = cell("", width * 3 / 2);
        add = cell("+", width);
        reduce.setOnClickListener(v -> {
            if (number > minNum && (listener == null || listener.removelister())) {
                setNumber(number - 1);
            }
        });
        add.setOnClickListener(v -> {
            if (number < maxNum && (listener == null || listener.addlister())) {
                setNumber(number + 1);
            }
        });
        setNumber(number);
    }

    private TextView cell(String text, int width) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void setNumber(int number) {
        this.number = number;
        numView.setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    /** Starts the count again at the minimum. */
    public void initNum() {
        setNumber(minNum);
    }

    public void setOnClickNumListener(OnClickNumListener listener) {
        this.listener = listener;
    }

    public interface OnClickNumListener {
        /** Asked before adding one; true lets it happen. */
        boolean addlister();

        /** Asked before taking one away; true lets it happen. */
        boolean removelister();
    }
}
