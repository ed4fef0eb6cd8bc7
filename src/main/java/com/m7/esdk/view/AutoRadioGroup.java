/*
 * Lays out radio buttons as a wrapping flow: children go left to right with 10px gaps and move to
 * a new row when the running x position passes the available width. onMeasure and onLayout repeat
 * the same position arithmetic, so the height reported in measurement matches where onLayout
 * places the rows.
 */
package com.m7.esdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // 30 is only the reported height when no child is visible; xPos begins at the 10px left
        // gap.
        int yPos = 30;
        int xPos = 10;
        int row = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measuring with 0, 0 gives UNSPECIFIED specs, so each child reports its natural
                // size whatever this group's width.
                child.measure(0, 0);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                xPos += childWidth;
                xPos += 10;

                // Each row's bottom comes from the current child's height plus a 10px gap, not
                // from the tallest child in the row.
                int line_height = childHeight + 10;

                yPos = row * line_height + line_height;

                // Wrap to the next row when the child no longer fits
                if (xPos > specWidth) {
                    // The first child never advances the row, so an overly wide first child stays
                    // on row 0.
                    if (i != 0) {
                        row++;
                    }
                    if (childWidth >= specWidth) {
                        childWidth = specWidth - 30;
                    }
                    xPos = 10;
                    xPos += childWidth;
                    xPos += 10;
                    yPos = row * line_height + line_height;
                }
            }
        }

        // Example: width 300 and three 120x40 children: xPos goes 140, 270, then 400 wraps to row
        // 1, so the height is 2 * 50 = 100.
        setMeasuredDimension(specWidth, yPos);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        int cWidth = r - l;
        int xPos = 10;
        int row = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childW = child.getMeasuredWidth();
                int childH = child.getMeasuredHeight();
                xPos += childW;
                xPos += 10;
                int line_height = childH + 10;

                int yPos = row * line_height + line_height;

                if (xPos > cWidth) {
                    if (i != 0) {
                        row++;
                    }
                    if (childW >= cWidth) {
                        childW = cWidth - 30;
                    }
                    xPos = 10;
                    xPos += childW;
                    xPos += 10;
                    yPos = row * line_height + line_height;
                }
                // The right edge is the advanced xPos, so the first child spans 20..140, and its
                // bottom sits at the row's yPos with 10px above it.
                child.layout(xPos - childW, yPos - childH, xPos, yPos);
            }
        }
    }
}
