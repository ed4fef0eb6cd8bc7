/*
 * Reserves a strip below each item in getItemOffsets, then paints that strip in onDraw. Both rely
 * on isLast, so the last item gets neither space nor a line.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel light grey line under every item of a vertical list except the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One raw pixel, not dp, so the line is thinner on denser screens.
     */
    private static final int HEIGHT = 1;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context) {
        // Opaque (alpha ff) light grey.
        paint.setColor(0xffeeeeee);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space only at the bottom: non-last items get 1 px, the last gets 0, so the list ends
        // without a gap.
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : HEIGHT);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // Adding bottomMargin and translationY keeps the line under the item while it moves
            // during animations.
            float top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + HEIGHT, paint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, the child at adapter position 4 counts as last.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
