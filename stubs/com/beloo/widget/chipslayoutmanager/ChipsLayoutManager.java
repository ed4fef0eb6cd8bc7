// Replacement for ChipsLayoutManager (com.beloo.widget), not served here: only what the app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items left to right in rows that wrap at the RecyclerView's width, and scrolls the rows
 * vertically. All items are laid out at once (chip lists are short).
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    // Items flow along rows (the only orientation the app asks for).
    public static final int HORIZONTAL = 1;

    public static final int STRATEGY_DEFAULT = 1;
    // The items of a row are centred in it (the hot-search list asks for this).
    public static final int STRATEGY_CENTER = 2;

    private IChildGravityResolver gravityResolver;
    /**
     * This is stored but never read, so items always flow in rows whatever orientation is set. The
     * library lays items out in columns when the orientation is VERTICAL.
     */
    private int orientation = HORIZONTAL;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean withLastRow;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();

        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = widthWithMargins(view);
            if (!row.isEmpty() && rowWidth + w > available) {
                top += layoutRow(row, rowPositions, rowWidth, left, available, top, false);
                row.clear();
                rowPositions.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowPositions.add(i);
            rowWidth += w;
        }
        top += layoutRow(row, rowPositions, rowWidth, left, available, top, true);
        contentHeight = top + getPaddingBottom();

        // Keep the old scroll position where the content still allows it.
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int wanted = Math.min(scrollOffset, maxScroll);
        scrollOffset = 0;
        if (wanted > 0) {
            offsetChildrenVertical(-wanted);
            scrollOffset = wanted;
        }
    }

    // Places one row at top and returns its height.
    private int layoutRow(List<View> row, List<Integer> positions, int rowWidth, int left,
                          int available, int top, boolean lastRow) {
        int height = 0;
        for (View v : row) height = Math.max(height, heightWithMargins(v));
        int x = left;
        if (rowStrategy == STRATEGY_CENTER && (!lastRow || withLastRow)) {
            x += Math.max(0, (available - rowWidth) / 2);
        }
        for (int i = 0; i < row.size(); i++) {
            View v = row.get(i);
            int w = widthWithMargins(v);
            int h = heightWithMargins(v);
            int gravity = gravityResolver == null ? Gravity.TOP
                    : gravityResolver.getItemGravity(positions.get(i));
            int y = top;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.CENTER_VERTICAL) {
                y += (height - h) / 2;
            } else if (vertical == Gravity.BOTTOM) {
                y += height - h;
            }
            layoutDecoratedWithMargins(v, x, y, x + w, y + h);
            x += w;
        }
        return height;
    }

    private int widthWithMargins(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int heightWithMargins(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, scrollOffset + dy));
        int delta = target - scrollOffset;
        if (delta != 0) {
            offsetChildrenVertical(-delta);
            scrollOffset = target;
        }
        return delta;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int orientation) {
            manager.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            manager.rowStrategy = strategy;
            return this;
        }

        // Whether the row strategy applies to the last, possibly incomplete, row too.
        public Builder withLastRow(boolean withLastRow) {
            manager.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
