/*
 * Pull-to-refresh container. It lays out a dragged content view at full size, a header tagged
 * ":TOP" just above it and a footer tagged ":BOTTOM" just below. handleTouch, called from both
 * interception and onTouchEvent, acts once the content cannot scroll further in the pull
 * direction: it moves the content and the matching header or footer by half the finger movement
 * and arms a refresh past a threshold. On release, the content is animated to the header or footer
 * height, or back to 0. State and progress reach the header and footer through PullStateListener;
 * refresh() starts the same sequence from code, and showToast reveals a short message in the
 * header.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.cmcm.onews.ui.ThrottledAction;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.DisplayUtils;

/**
 * ViewGroup that accepts three children: the content view, or list (this is object under drag),
 * a header view and a footer.
 * Pull to refresh.
 */
public class CmPullToFreshView extends ViewGroup {

    /**
     * Minimum finger travel from the down position before a pull starts.
     */
    private float touchSlop = 0;
    private float lastTouchY;
    /**
     * Holds the time of the last up or cancel event; computeVelocity overwrites it with the
     * elapsed time divided by 10.
     */
    private long lastFlingTime = 0;
    float maxFlingVelocity = 0;

    View contentView;
    View topView;
    View bottomView;

    private int scrollState = SCROLL_NONE;
    private static final int
            SCROLL_NONE = 0,
            SCROLL_DOWN = 1,
            SCROLL_UP = 2;

    /**
     * Largest translation a pull can reach in either direction. The constructor replaces this 200
     * with 200 dp in pixels.
     */
    float refreshDistance = 200;
    /**
     * Fraction of refreshDistance a pull must pass to arm a refresh: 0.5 while a toast shows, 1/3
     * otherwise. With refreshDistance 600, the threshold is 200 px of translation, about 400 px of
     * finger travel, since translation is half the movement.
     */
    float dragRatio = 1 / 3.0f;

    private PullOffsetRunnable topRunnable = new PullOffsetRunnable(this, true);
    private PullOffsetRunnable bottomRunnable = new PullOffsetRunnable(this, false);

    RefreshCallback headerStateListener;
    OnPullRefreshListener refreshListener;
    PullState refreshState = PullState.IDLE;

    private static final String TOP = ":TOP";
    private static final String BOTTOM = ":BOTTOM";

    private Handler handler = new PullRefreshHandler(this);
    private static final int
            MESSAGE_HIDE_TOAST = 10,
            MESSAGE_START_REFRESH = 11;

    /**
     * Raw y of the last down event, used by isPullingDown and isPullingUp.
     */
    float downY = 0;
    /**
     * Set by secondary-pointer events so that the next move re-bases lastTouchY instead of
     * jumping.
     */
    boolean isTouchDown = false;
    ThrottledAction toastCallback = new PullTranslateTask(this, 5);
    float animStartY = 0;
    /**
     * Action code of the running animation, as passed by the callers: -1 for the top header, 1 for
     * the bottom footer, 2 for a return to rest or a toast.
     */
    int animTarget = 0;
    VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public void setRefreshDistance(final int offset) {
        this.refreshDistance = offset;
    }

    public CmPullToFreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        this.refreshDistance = DensityUtils2.dipToPixels(context, 200);
        velocityTracker = VelocityTracker.obtain();
    }

    public CmPullToFreshView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount(), paddingLeft = 0,
                paddingRight = r - l, paddingTop = 0, paddingBottom = b - t;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            String tag = (String) child.getTag();
            // Children are told apart by tag. The top view sits just above the visible area, the
            // bottom view just below it, and the others fill the whole box.
            if (TOP.equalsIgnoreCase(tag)) {
                topView = child;
                child.layout(paddingLeft, -child.getMeasuredHeight(),
                        paddingRight, 0);
            } else if (BOTTOM.equalsIgnoreCase(tag)) {
                bottomView = child;
                child.layout(paddingLeft,
                        paddingBottom, paddingRight,
                        paddingBottom + child.getMeasuredHeight());
            } else {
                // Only the first untagged child becomes the dragged content, and its over-scroll
                // effect is disabled.
                if (contentView == null) {
                    contentView = child;
                    contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
                child.layout(paddingLeft, paddingTop,
                        paddingRight, paddingBottom);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the velocity tracker here, before interception or the children, so
        // computeVelocity covers the whole gesture.
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastFlingTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        // Exceptions from normal dispatch are logged, and the event is reported as unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startRefreshIfNeeded() {
        // Does nothing while a refresh is already running.
        if (refreshState == PullState.FRESHING_TOP
                || refreshState == PullState.FRESHING_BOTTOM) return;
        if (!canScrollDown()) {
            // Removing first keeps at most one pending copy of the runnable, which runs 50 ms
            // later.
            handler.removeCallbacks(topRunnable);
            handler.postDelayed(topRunnable, 50);
        } else if (!canScrollUp()){
            handler.removeCallbacks(bottomRunnable);
            handler.postDelayed(bottomRunnable, 50);
        }
    }

    /**
     * 计算fling的速度
     * @return 速度
     */
    final float computeVelocity(){
        lastFlingTime = (System.currentTimeMillis() - lastFlingTime) / 10;
        // Units of 1000 give pixels per second, capped at maxFlingVelocity. Clearing afterwards
        // makes the next measurement start empty.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float velocity = velocityTracker.getYVelocity();
        velocityTracker.clear();
        return velocity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureSize(widthMeasureSpec), heightSize = measureSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec), size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            default:
            // An unspecified spec yields size 0; exact and at-most specs both take the full
            // offered size.
            case MeasureSpec.UNSPECIFIED:
                return 0;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return size;
        }
    }

    /**
     * Set the header view above the content view.
     *
     * @param target the header title view part.
     */
    public void setTopView(View target) {
        target.setTag(TOP);
        addView(target, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handled = handleTouch(event);
        if (getParent() != null) {
            // While a pull is being handled, the parent is asked not to intercept, so an enclosing
            // scroller cannot take the drag; otherwise the request is lifted.
            getParent().requestDisallowInterceptTouchEvent(handled);
        }
        return handled ? true : super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is recycled on detach, so a view attached again needs a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            if (topRunnable != null)
                handler.removeCallbacks(topRunnable);
            if (bottomRunnable != null)
                handler.removeCallbacks(bottomRunnable);
        }
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Start point for the slop checks. A toast in progress lowers the arming ratio to
                // 0.5.
                downY = event.getRawY();
                if (refreshState != PullState.SHOW_TOAST) {
                    dragRatio = 1 / 3.0f;
                } else {
                    dragRatio = 0.5f;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Only a drag that moved the content settles. An armed or running bottom refresh
                // moves to minus the footer height, a top one to the header height, and anything
                // else slides back to 0 over 200 ms.
                if (isScrollingUp() || isScrollingDown()) {
                    if (refreshState == PullState.FRESHING_BOTTOM ||
                            refreshState == PullState.NEED_FRESH_BOTTOM) {
                        if (bottomView != null) {
                            animateTo(-bottomView.getHeight(), false, 100, 1);
                        }
                    } else if (refreshState == PullState.FRESHING_TOP ||
                            refreshState == PullState.NEED_FRESH_TOP) {
                        if (topView != null) {
                            animateTo(topView.getHeight(), false, 100, -1);
                        }
                    } else {
                        animateTo(0, false, 200, 2);
                    }
                }
                isTouchDown = false;
                resetScrollState();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The first move after a pointer change re-bases lastTouchY, so that move adds no
                // translation.
                if (isTouchDown) {
                    lastTouchY = event.getRawY();
                    isTouchDown = false;
                }
                // A pull-down starts when the content is already at its top and the finger has
                // moved down past the slop. Once started, it stays in this branch until up or
                // cancel resets scrollState.
                if (isScrollingDown() || (!canScrollUp() && isPullingDown(event))) { //下拉状态
                    cancelAnimation();
                    if (refreshState == PullState.SHOW_TOAST) {
                        handler.sendEmptyMessage(MESSAGE_START_REFRESH);
                    }
                    // Translation grows by half the finger movement: at 100 px, 40 px more travel
                    // gives 120, capped at refreshDistance.
                    float offset = (event.getRawY() - lastTouchY) * 0.5f + contentView.getTranslationY();
                    final float translateY = Math.min(offset, refreshDistance);
                    // Dragging back above rest consumes the event without moving anything.
                    if (translateY < 0) {
                        return true;
                    }
                    contentView.setTranslationY(translateY);
                    lastTouchY = event.getRawY();
                    // Crossing the threshold arms a top refresh from idle; dropping back below it
                    // disarms.
                    if (topView != null && Math.abs(translateY) > refreshDistance * dragRatio) {
                        setRefreshState(PullState.NEED_FRESH_TOP);
                    } else {
                        updateRefreshStateIdle();
                    }
                    if (refreshState != PullState.FRESHING_TOP) {
                        // Progress is translation over the threshold, for example 100 / 200 = 0.5;
                        // it exceeds 1 once the refresh is armed.
                        notifyHeaderProgress(TOP, Math.abs(translateY) / (refreshDistance * dragRatio));
                    }
                    if (topView != null) topView.setTranslationY(translateY);
                    setScrollingDown();
                    return true;
                } else if (isScrollingUp() || (!canScrollDown() && isPullingUp(event))) { // 上拉状态
                    cancelAnimation();
                    final float offset = (event.getRawY() - lastTouchY) * 0.5f + contentView.getTranslationY();
                    final float translateY = Math.max(offset, -refreshDistance);
                    if (translateY > 0) {
                        return true;
                    }
                    contentView.setTranslationY(translateY);
                    lastTouchY = event.getRawY();
                    if (bottomView != null && Math.abs(translateY) > refreshDistance * dragRatio) {
                        setRefreshState(PullState.NEED_FRESH_BOTTOM);
                    } else {
                        updateRefreshStateIdle();
                    }
                    if (refreshState != PullState.FRESHING_BOTTOM) {
                        notifyHeaderProgress(BOTTOM, Math.abs(translateY) / (refreshDistance * dragRatio));
                    }
                    if (bottomView != null) bottomView.setTranslationY(translateY);
                    setScrollingUp();
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                lastTouchY = event.getRawY();
                isTouchDown = true;
            }
            break;
        }
        // Every event not consumed by a drag updates the reference y.
        lastTouchY = event.getRawY();
        return false;
    }

    private void updateRefreshStateIdle() {
        // Only armed states fall back to idle, so a running refresh or a toast is left alone.
        if (refreshState == PullState.NEED_FRESH_BOTTOM || refreshState == PullState.NEED_FRESH_TOP) {
            notifyHeaderState(refreshState == PullState.NEED_FRESH_TOP ? this.TOP : this.BOTTOM, PullState.IDLE);
            refreshState = PullState.IDLE;
        }
    }

    private void setRefreshState(PullState state) {
        // Only an idle view can be armed, so a running refresh or a toast is never overwritten.
        if (refreshState != PullState.IDLE) return;
        notifyHeaderState(state == PullState.NEED_FRESH_TOP ? this.TOP : this.BOTTOM, state);
        refreshState = state;
    }

    public void showToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelAnimation();
            if (topView != null) {
                ((FreshTopView) topView).setToastText(text);
            }
            // Slides the content down 36 dp to reveal the message, then schedules the hide message
            // after 1500 ms.
            animateTo(DisplayUtils.dipToPixels(36), false, 100, 2);
            refreshState = PullState.SHOW_TOAST;
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_TOAST, 1500);
        } else {
            showEmptyToast();
        }
    }

    public void showEmptyToast() {
        cancelAnimation();
        if (topView != null) {
            ((FreshTopView) topView).setToastText("");
        }
        refreshState = PullState.SHOW_TOAST;
        // No slide here; the hide message follows after 300 ms.
        handler.sendEmptyMessageDelayed(MESSAGE_HIDE_TOAST, 300);
    }

    private void cancelAnimation() {
        if (animator != null) animator.cancel();
        // A pending hide message is replaced by an immediate start-refresh message, so an
        // interrupted toast is ended now rather than later.
        if (handler.hasMessages(MESSAGE_HIDE_TOAST)) {
            handler.removeMessages(MESSAGE_HIDE_TOAST);
            handler.sendEmptyMessage(MESSAGE_START_REFRESH);
        }
    }

    final void animateTo(int targetY, boolean interpolate, long duration, int action) {
        if (contentView != null) {
            // Animates the content translation from its current value to targetY. The listeners
            // receive this view, the action code and the target. Does nothing without a content
            // view.
            animator = ValueAnimator.ofFloat(contentView.getTranslationY(), targetY);
            if (interpolate) {
                // Decelerates when returning to 0 and accelerates then decelerates elsewhere; with
                // interpolate false, the animator's default interpolator is kept.
                animator.setInterpolator(targetY == 0 ? new DecelerateInterpolator() : new AccelerateDecelerateInterpolator());
            }
            animTarget = action;
            animStartY = contentView.getTranslationY();
            animator.setDuration(duration);
            animator.addUpdateListener(new PullAnimatorUpdateListener(this));
            animator.addListener(new PullAnimatorListener(this, action, interpolate, targetY));
            animator.start();
        }
    }

    private void resetScrollState() {
        scrollState = SCROLL_NONE;
    }

    private void setScrollingDown() {
        scrollState = SCROLL_DOWN;
    }

    private void setScrollingUp() {
        scrollState = SCROLL_UP;
    }

    private boolean isScrollingDown() {
        return scrollState == SCROLL_DOWN;
    }

    private boolean isScrollingUp() {
        return scrollState == SCROLL_UP;
    }

    private boolean isPullingDown(MotionEvent event) {
        return event.getRawY() - downY > touchSlop;
    }

    private boolean isPullingUp(MotionEvent event) {
        return event.getRawY() - downY < -touchSlop;
    }

    private boolean canScrollUp() {
        // Without content, both checks report true, which keeps pulls from starting.
        return contentView != null ? contentView.canScrollVertically(-1) : true;
    }

    private boolean canScrollDown() {
        return contentView != null ? contentView.canScrollVertically(1) : true;
    }

    void notifyHeaderState(String type, PullState state) {
        if (TOP.equalsIgnoreCase(type) && topView != null) {
            // The header and footer receive state and progress only if they implement
            // PullStateListener.
            if (topView instanceof PullStateListener) {
                ((PullStateListener) topView).onStateChanged(state);
            }
        } else if (BOTTOM.equalsIgnoreCase(type) && bottomView != null) {
            if (bottomView instanceof PullStateListener) {
                ((PullStateListener) bottomView).onStateChanged(state);
            }
        }
    }

    void notifyHeaderProgress(String type, float offsetRatio) {
        // Progress is frozen while a refresh runs.
        if (refreshState == PullState.FRESHING_TOP || refreshState == PullState.FRESHING_BOTTOM) return;
        if (TOP.equalsIgnoreCase(type) && topView != null) {
            if (topView instanceof PullStateListener) {
                ((PullStateListener) topView).onScroll(offsetRatio);
            }
        } else if (BOTTOM.equalsIgnoreCase(type) && bottomView != null) {
            if (bottomView instanceof PullStateListener) {
                ((PullStateListener) bottomView).onScroll(offsetRatio);
            }
        }
    }

    public void setRefreshListener(final OnPullRefreshListener listener) {
        this.refreshListener = listener;
    }

    //这个是供外部调用的，从而实现自动下拉（上拉）的动画
    public void refresh(SwipeDirection direction) {
        refresh(direction, false);
    }

    public void refresh(SwipeDirection direction,boolean is2GOr3GSwipe) {
        cancelAnimation();
        switch (direction) {
            // UP drives the top header: state and full progress are sent, the content slides to
            // the header height in 66 ms, and the listener is told. Without a top view, nothing
            // happens.
            case UP: {
                if (topView != null) {
                    notifyHeaderState(TOP, PullState.FRESHING_TOP);
                    notifyHeaderProgress(TOP, 1);
                    refreshState = PullState.FRESHING_TOP;
                    animateTo(topView.getHeight(), false, 66, -1);
                    if (refreshListener != null)
                        refreshListener.onRefresh(SwipeDirection.UP,is2GOr3GSwipe);
                }
            }
            break;
            case DOWN: {
                // DOWN mirrors this with the footer and a negative translation.
                if (bottomView != null) {
                    notifyHeaderState(BOTTOM, PullState.FRESHING_BOTTOM);
                    notifyHeaderProgress(BOTTOM, 1);
                    refreshState = PullState.FRESHING_BOTTOM;
                    animateTo(-bottomView.getHeight(), false, 66, 1);
                    if (refreshListener != null)
                        refreshListener.onRefresh(SwipeDirection.DOWN,is2GOr3GSwipe);
                }
            }
            break;
        }
    }

    public void setHeaderStateListener(final RefreshCallback headerState) {
        this.headerStateListener = headerState;
    }

}
