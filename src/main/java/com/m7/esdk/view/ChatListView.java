/*
 * A ListView with pull-to-refresh at the top: a header hidden by a negative top padding is
 * revealed as the finger drags down from the first item, and its image rotates with the drag.
 * onTouchEvent drives a state machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING) and
 * changeHeadView reacts to state changes. Two posted runnables animate the header padding: one
 * collapses it to hidden, the other settles it at fully shown. A refresh begins when the finger is
 * released past the header's height and ends when the owner calls onRefreshFinished.
 */
package com.m7.esdk.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.m7.esdk.R;

public class ChatListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header padding moves one pixel for every three pixels of finger travel.
     */
    private static final int RATIO = 3;
    private static final int DONE = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int PULL_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    /**
     * An existing runnable of the same kind is stopped before a new one is posted.
     */
    private LessPaddingSetRunnable lessPaddingSetRunnable;
    private MorePaddingSetRunnable morePaddingSetRunnable;
    private int headContentHeight;
    private OnRefreshListener refreshListener;
    /**
     * True once the start y of the current drag has been recorded.
     */
    private boolean isRecored = false;
    private int refreshState;
    private boolean isBack = false;
    private LinearLayout headView;
    /**
     * Last header top padding from a drag, clamped to no less than -headContentHeight; the
     * collapse animation starts from it.
     */
    private int lessDisPadding;
    /**
     * Padding beyond fully shown, clamped at 0; the settle animation shrinks it back to 0.
     */
    private int moreDisPadding;
    private int startY;
    private ImageView imgCycle;
    private Animation cycleAnim;
    private int headContentWidth;
    /**
     * First visible adapter position from onScroll; 0 means the list is at its top, where a pull
     * may begin.
     */
    private int firstItemIndex;

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Inflated without a parent, so it has no layout params; measureView supplies defaults to
        // find its height.
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kf_head_private_letter, null);

        imgCycle = (ImageView) headView.findViewById(R.id.imgCycle);

        measureView(headView);
        headContentWidth = headView.getMeasuredWidth();
        headContentHeight = headView.getMeasuredHeight();

        // A top padding of minus its own height pushes the header's content out of view.
        headView.setPadding(0, -headContentHeight, 0, 0);
        headView.invalidate();

        addHeaderView(headView, null, false);
        setOnScrollListener(this);
        cycleAnim = AnimationUtils.loadAnimation(context, R.anim.kf_anim_chat_cycle);
        refreshState = DONE;
    }

    public void dismiss() {
        this.removeHeaderView(headView);
    }

    public void visible() {
        this.addHeaderView(headView);
    }

    /**
     * A parent spec of 0 is UNSPECIFIED, so the width follows the content; height is exact only
     * when the params give a positive height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 手指按下的位置
            case MotionEvent.ACTION_DOWN:
                // 如果在第一的位置滑动才执行下面的代码
                if (firstItemIndex == 0) {
                    isRecored = true;
                    startY = (int) ev.getY();
                }
                break;

            case MotionEvent.ACTION_UP:

                isRecored = false;

                // Released before the threshold: the header collapses back.
                if (refreshState == PULL_TO_REFRESH) {
                    refreshState = DONE;
                    changeHeadView();
                } else if (refreshState == RELEASE_TO_REFRESH) {
                    // Released past the threshold: the header settles from its overshoot to fully
                    // shown and the listener is told to refresh, once per release.
                    refreshState = REFRESHING;
                    changeHeadView();
                    if (morePaddingSetRunnable != null) {
                        morePaddingSetRunnable.stop();
                    }
                    morePaddingSetRunnable = new MorePaddingSetRunnable(moreDisPadding);
                    post(morePaddingSetRunnable);
                    onRefreshing();
                } else if (refreshState == REFRESHING && firstItemIndex == 0) {
                    if (morePaddingSetRunnable != null) {
                        morePaddingSetRunnable.stop();
                    }
                    if (lessPaddingSetRunnable != null) {
                        lessPaddingSetRunnable.stop();
                    }
                    morePaddingSetRunnable = new MorePaddingSetRunnable(moreDisPadding);
                    post(morePaddingSetRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                isRecored = false;

                // A cancelled gesture never starts a refresh, so any pull hides the header again.
                if (refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH) {
                    refreshState = DONE;
                    changeHeadView();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                int tempY = (int) ev.getY();

                // A drag that began lower in the list starts tracking at the moment the first item
                // becomes visible.
                if (!isRecored && firstItemIndex == 0) {
                    isRecored = true;
                    startY = tempY;
                }

                if (isRecored) {

                    if (refreshState == DONE) {
                        if (tempY - startY > 0) {
                            refreshState = PULL_TO_REFRESH;

                            changeHeadView();
                        }
                    }

                    if (refreshState == PULL_TO_REFRESH) {

                        // Example with a 60px header: 90px of travel gives 30 - 60 = -30, half
                        // shown; 180px gives 0, fully shown, which moves to RELEASE_TO_REFRESH.
                        headView.setPadding(0, (tempY - startY) / RATIO - headContentHeight, 0, 0);

                        rotateCycle((tempY - startY));

                        lessDisPadding = (tempY - startY) / RATIO - headContentHeight;
                        // Clamped so a drag back above the start point never records a padding
                        // below fully hidden.
                        lessDisPadding = lessDisPadding > -headContentHeight ? lessDisPadding : -headContentHeight;

                        // 下拉 到可以释放刷新的状态
                        if (((tempY - startY) / RATIO >= headContentHeight)) {
                            refreshState = RELEASE_TO_REFRESH;
                            isBack = true; // 设置标志 已经到了释放刷新状态
                            changeHeadView();
                        }
                        // 上推到顶了 那么回退到初始状态
                        else if (tempY - startY <= 0) {
                            refreshState = DONE;
                            changeHeadView();
                        }
                    }
                    // 往上推了 还是释放刷新状态，
                    if (refreshState == RELEASE_TO_REFRESH) {

                        headView.setPadding(0, (tempY - startY) / RATIO - headContentHeight, 0, 0);

                        lessDisPadding = (tempY - startY) / RATIO - headContentHeight;
                        lessDisPadding = lessDisPadding > -headContentHeight ? lessDisPadding : -headContentHeight;

                        moreDisPadding = (tempY - startY) / RATIO - headContentHeight;
                        // Example with a 60px header: 240px of travel gives 80 - 60 = 20px of
                        // overshoot for the settle animation.
                        moreDisPadding = moreDisPadding > 0 ? moreDisPadding : 0;

                        // 由松开刷新状态转变到下拉刷新状态
                        if ((tempY - startY) / RATIO < headContentHeight) {
                            refreshState = PULL_TO_REFRESH;
                            changeHeadView();
                        }
                    }
                    if (refreshState == REFRESHING) {
                        if (tempY - startY > 0) {
                            // During a refresh the header is already fully shown, so the padding
                            // is the scaled travel itself without subtracting the header height.
                            headView.setPadding(0, (tempY - startY) / RATIO, 0, 0);
                            lessDisPadding = (tempY - startY) / RATIO;
                            lessDisPadding = lessDisPadding > -headContentHeight ? lessDisPadding : -headContentHeight;

                            moreDisPadding = (tempY - startY) / RATIO;
                            moreDisPadding = moreDisPadding > 0 ? moreDisPadding : 0;
                        }
                    }
                }
                break;
        }
        // The event always reaches ListView so normal scrolling continues alongside the header
        // handling.
        return super.onTouchEvent(ev);
    }


    private void onRefreshing() {
        if (refreshListener != null) {
            refreshListener.toRefresh();
        }
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Called by the owner when its refresh completes; it stops the spin and collapses the header.
     */
    public void onRefreshFinished() {
        refreshState = DONE;
        changeHeadView();
    }

    /**
     * Turns the image by two degrees per pixel of finger travel about the centre given by its
     * layout params, so 45px gives 90 degrees.
     */
    private void rotateCycle(int rotate) {

        ViewGroup.LayoutParams params = imgCycle.getLayoutParams();

        imgCycle.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate * 2, params.width / 2.0f, params.height / 2.0f);
        imgCycle.setImageMatrix(matrix);
    }

    private void changeHeadView() {
        switch (refreshState) {
            case DONE:

                // During a live drag only the flag is cleared; otherwise a positive leftover from
                // a refresh-time pull is cut to 0 so the collapse starts no lower than fully
                // shown.
                if (isRecored) {
                    isRecored = false;
                } else {
                    lessDisPadding = lessDisPadding < 0 ? lessDisPadding : 0;
                }

                isBack = false;
                imgCycle.clearAnimation();

                if (lessPaddingSetRunnable != null) {
                    lessPaddingSetRunnable.stop();
                }
                if (morePaddingSetRunnable != null) {
                    morePaddingSetRunnable.stop();
                }
                // The collapse starts from the last drag padding, not from the view's current
                // padding.
                lessPaddingSetRunnable = new LessPaddingSetRunnable(lessDisPadding);

                post(lessPaddingSetRunnable);

                break;

            case PULL_TO_REFRESH:

                break;
            case RELEASE_TO_REFRESH:

                break;
            case REFRESHING:
                // The spin runs until the state returns to DONE, which clears it.
                imgCycle.startAnimation(cycleAnim);

                break;
            default:
                break;
        }
    }

    /**
     * Animates the header top padding from disP to -headContentHeight over 200ms with
     * deceleration, one frame every 16ms; the first run only records the start time.
     */
    private class LessPaddingSetRunnable implements Runnable {
        private long startTime = -1L;
        private long duration = 200L;
        private int currentPadding = -1;
        private boolean canRunning = true;
        private Interpolator interpolator = new DecelerateInterpolator();
        private int disP;

        public LessPaddingSetRunnable(int disP) {
            this.disP = disP;
        }

        @Override
        public void run() {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time as thousandths of the duration, clamped to 0..1000. Example: disP
                // -20, header 60, at 100ms: 500 gives an interpolation of 0.75, so 30px and
                // padding -50.
                long nowTime = (System.currentTimeMillis() - startTime) * 1000 / duration;
                nowTime = Math.max(Math.min(nowTime, 1000L), 0L);

                nowTime = Math.round((disP + headContentHeight) * interpolator.getInterpolation(nowTime / 1000f));
                currentPadding = disP - (int) nowTime;
                headView.setPadding(0, currentPadding, 0, 0);
            }
            // currentPadding starts at -1, so for any header taller than 1px the first run
            // reposts; the loop ends once the header is fully hidden or stop() is called.
            if (canRunning && currentPadding > -headContentHeight) {
                postDelayed(this, 16L);
            } else {
                stop();
            }
        }

        /**
         * Removing pending callbacks keeps an old run from firing after a replacement is posted.
         */
        public void stop() {
            canRunning = false;
            removeCallbacks(this);
        }
    }

    /**
     * Same timing as the collapse, but moves the padding from disP down to 0, leaving the header
     * exactly shown; currentPadding starts at 1 so the first run reposts.
     */
    private class MorePaddingSetRunnable implements Runnable {
        private long startTime = -1L;
        private long duration = 200L;
        private int currentPadding = 1;
        private boolean canRunning = true;
        private Interpolator interpolator = new DecelerateInterpolator();
        private int disP;

        public MorePaddingSetRunnable(int disP) {
            this.disP = disP;
        }

        @Override
        public void run() {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
            } else {
                long nowTime = (System.currentTimeMillis() - startTime) * 1000 / duration;
                nowTime = Math.max(Math.min(nowTime, 1000L), 0L);

                // Example: disP 20 at 100ms gives 15, so padding 5; at 200ms or later the padding
                // reaches 0 and the loop stops.
                nowTime = Math.round((disP) * interpolator.getInterpolation(nowTime / 1000f));
                currentPadding = disP - (int) nowTime;
                headView.setPadding(0, currentPadding, 0, 0);
            }
            if (canRunning && currentPadding > 0) {
                postDelayed(this, 16L);
            } else {
                stop();
            }
        }

        public void stop() {
            canRunning = false;
            removeCallbacks(this);
        }
    }


    /**
     * Called when a release past the threshold moves the list into REFRESHING.
     */
    public interface OnRefreshListener {
        public void toRefresh();
    }
}
