package com.m7.esdk.view.swiplayou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

/**
 * A row that swipes left to reveal a menu on its right. Its first child is the content, as wide
 * as the row; its second child is the menu, laid out just past the right edge. Letting go past
 * half the menu's width opens it, otherwise the row closes; opening one row closes the one open
 * before.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private static WeakReference<EasySwipeMenuLayout> openRow;

    private final int touchSlop;
    private final Scroller scroller;
    private float downX, downY, lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        View menu = getChildAt(1);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
            height = content.getMeasuredHeight();
        }
        if (menu != null) {
            // The menu is as high as the content.
            int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeight);
            if (content == null) height = menu.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getChildAt(0);
        View menu = getChildAt(1);
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (menu != null) {
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    private int menuWidth() {
        View menu = getChildAt(1);
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A sideways drag is the row's; anything else stays with the children and the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void open() {
        EasySwipeMenuLayout before = openRow == null ? null : openRow.get();
        if (before != null && before != this) before.resetStatus();
        openRow = new WeakReference<>(this);
        smoothScrollTo(menuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * Closes the menu at once, e.g. before the row's content or menu acts on a tap.
     */
    public void resetStatus() {
        if (!scroller.isFinished()) scroller.abortAnimation();
        scrollTo(0, 0);
        if (openRow != null && openRow.get() == this) openRow = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        resetStatus();
        super.onDetachedFromWindow();
    }
}
