// Replacement for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served here: only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A plain container for one scrolling content child. Pulling down at the top of the content starts a
 * refresh, and reaching (or pulling up at) its end starts a load-more; both stay running until the
 * app calls finishRefresh() / finishLoadMore(). No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    /**
     * The pull needed to start a refresh is a fixed 60dp here. No header is measured to set it, as
     * the library's header would.
     */
    private final float mPullDistance;
    // The view the current gesture scrolls, and where the finger was when it last could still move
    // that view up (for refresh) or down (for load-more).
    private View mTarget;
    private float mRefreshStartY;
    private float mLoadStartY;
    private boolean mGestureHandled;
    private boolean mWasAtEnd;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = mTarget != null ? mTarget : getContentView();
            if (target == null) {
                return;
            }
            boolean atEnd = target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (atEnd && !mWasAtEnd) {
                startLoadMore(target);
            }
            mWasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library also animates its header back before it lets a new refresh start. This stub
        // only clears the flag, so the next pull or autoRefresh() can start a refresh at once.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** Starts a refresh; the listener is called on the next main-loop turn, so it may be set after this call. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    mRefreshing = false;
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore(View target) {
        if (!mEnableLoadMore || mLoading || mRefreshing || mLoadMoreListener == null) {
            return;
        }
        if (!mEnableLoadMoreWhenContentNotFull && !target.canScrollVertically(-1)) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTarget = findScrollTarget(this, ev.getX(), ev.getY());
                if (mTarget == null) {
                    mTarget = getContentView();
                }
                mRefreshStartY = ev.getY();
                mLoadStartY = ev.getY();
                mGestureHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGestureHandled || mTarget == null) {
                    break;
                }
                float y = ev.getY();
                if (mTarget.canScrollVertically(-1)) {
                    mRefreshStartY = y;
                }
                if (mTarget.canScrollVertically(1)) {
                    mLoadStartY = y;
                }
                if (y - mRefreshStartY > mPullDistance) {
                    mGestureHandled = true;
                    startRefresh();
                } else if (mLoadStartY - y > mTouchSlop) {
                    mGestureHandled = true;
                    startLoadMore(mTarget);
                }
                break;
            default:
                break;
        }
        // Every event still reaches the children unchanged. Unlike the library, which takes over
        // the drag and moves the content with the finger, this stub never consumes an event or
        // moves anything.
        return super.dispatchTouchEvent(ev);
    }

    /** The innermost visible view under (x, y) that can scroll vertically, or null. */
    private static View findScrollTarget(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View found = findScrollTarget(child, cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return view.canScrollVertically(1) || view.canScrollVertically(-1) ? view : null;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
