package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

/**
 * Vertical layout of a header (first child) over a target (last child, usually holding a list).
 * Scrolling the list up first slides the target over the header until it reaches this view's top;
 * scrolling down at the list's start slides it back. The target is as tall as this view, so it
 * fills the screen once pushed up. The listener hears the target's and header's distances to the
 * top after every move.
 */
public class NestedViewGroup extends LinearLayout implements NestedScrollingParent {
    private IScrollListener scrollListener;

    public NestedViewGroup(Context context) {
        this(context, null);
    }

    public NestedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnScrollListener(IScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            View target = getChildAt(getChildCount() - 1);
            target.measure(MeasureSpec.makeMeasureSpec(target.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** How far the content can move up: until the target's top meets this view's top. */
    private int maxScroll() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1).getTop() : 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null && getChildCount() > 1) {
            scrollListener.onTargetToTopDistance(getChildAt(getChildCount() - 1).getTop() - t);
            scrollListener.onHeaderToTopDistance(getChildAt(0).getTop() - t);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Upward: the target slides up over the header before the list itself scrolls.
        if (dy > 0 && getScrollY() < maxScroll()) {
            int used = Math.min(dy, maxScroll() - getScrollY());
            scrollBy(0, used);
            consumed[1] = used;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Downward past the list's start: the target slides back down.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    public interface IScrollListener {
        /** Distance in px from the target's top to this view's top; 0 once fully pushed up. */
        void onTargetToTopDistance(int distance);

        /** Distance in px from the header's top to this view's top; negative as it scrolls off. */
        void onHeaderToTopDistance(int distance);
    }
}
