/*
 * Extends the rounded-rectangle image view so its measured height follows its width: the parent
 * measurement runs first, then both dimensions are overridden with the width measure spec, giving
 * a square tile.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

public class SquareRoundImageView extends RoundedRectangleImageView {

    public SquareRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec); //高度取宽度，保持正方形
    }
}
