/*
 * Lets a full-screen item be lifted by dragging up. Once a move is mostly vertical, upward and
 * past the touch slop, the layout takes the gesture from its children and scrolls its first child
 * up by the finger's travel, capped at 400 px. On release it measures the vertical fling speed; a
 * fast upward fling or a mostly vertical drag past 400 px calls the OpenDetailListener. Any upward
 * drag is then animated back to rest through the Scroller, which computeScroll steps frame by
 * frame. A release with no movement at all within a second counts as a click.
 */
package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cmcm.onews.sdk.SdkLog;

public class FullScreenItemLayout extends RelativeLayout {
    /** The layout's one child, which a drag lifts. */
    protected RelativeLayout content;


    /**
     * Distance in pixels a move must exceed before interception treats it as a drag.
     */
    private int touchSlop;
    /**
     * Where the gesture started. onTouchEvent measures from here even when it takes over
     * mid-gesture after interception and never sees the down event itself.
     */
    private float downX, downY;
    /**
     * Signed travel from the down point; a negative yDistance means the finger moved up.
     */
    private float yDistance = 0, xDistance = 0;
    /**
     * Time of the down event seen by onTouchEvent, used to limit a click to under 1000 ms.
     */
    private long downTime = 0;
    /**
     * Created on the first touch event and recycled on up or cancel, so each gesture gets a fresh
     * tracker.
     */
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private int activePointerId;
    /**
     * Drives the return animation; computeScroll applies its offsets to content.
     */
    Scroller scroller;

    public FullScreenItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullScreenItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                activePointerId = ev.getPointerId(0);
                yDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                SdkLog.logWithTag("FullScreenLayout", "onInterceptTouchEvent: 11");
                float deltaY = ev.getY() - downY;
                int absY = (int) Math.abs(deltaY);
                int absX = (int) Math.abs( ev.getX() - downX);
                // Takes the gesture only when vertical travel passes the slop, is larger than
                // horizontal travel and goes upward. For example, 30 px up with 10 px sideways is
                // taken when the slop is under 30, while downward or sideways drags stay with the
                // children.
                if (absY > touchSlop && absX < absY) {
                    if (deltaY < 0) {
                        intercept = true;
                    }
                }
                yDistance = deltaY;
                break;
        }
        SdkLog.logWithTag("FullScreenLayout","intercept = " + intercept);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                activePointerId = ev.getPointerId(0);
                downTime = System.currentTimeMillis();
                yDistance = 0;
                xDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                yDistance = ev.getY() - downY;
                xDistance = ev.getX() - downX;
                // Only upward travel lifts the content, since scrollTo with a positive y moves it
                // up. For example, 250 px up gives scrollY 250, and anything beyond 400 px stays
                // at 400.
                if (yDistance < 0) {
                    /**
                     * 最大向上移动400
                     */
                    int mov = (int) Math.min(400, Math.abs(yDistance ));
                    content.scrollTo(0, mov);
                    updateOffset(Math.abs(mov));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                int initialVelocity = 0;
                if (velocityTracker != null) {
                    // Velocity in pixels per second, clamped to the system's maximum fling speed;
                    // negative means upward.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                }
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                long clickDuration = System.currentTimeMillis() - downTime;
                // A click needs no recorded movement at all, not merely movement under the slop,
                // and a press shorter than a second.
                boolean isClick = (clickDuration < 1000
                        && yDistance == 0 && xDistance == 0);
                SdkLog.logWithTag("FullScreenLayout", "onTouchEvent: yDistance = " + yDistance + " , isClick = " + isClick);
                if (isClick) {
                    performClick();
                }
                boolean isScrollUp = false;
                // Mostly vertical means vertical travel more than twice the horizontal. For
                // example, 500 up and 100 sideways gives a ratio of 5; no horizontal travel always
                // qualifies.
                if (xDistance == 0 || Math.abs(yDistance / xDistance) > 2) {
                    isScrollUp = true;
                }
                boolean openingDetail = false;
                // Opening needs an upward fling faster than 2000 px/s, or a mostly vertical drag
                // more than 400 px up. openingDetail is set only when a listener is there to take
                // the call.
                if (initialVelocity < -2000 || (yDistance < -400 && isScrollUp)) {
                    SdkLog.logWithTag("FullScreenLayout", "dispatchTouchEvent: OPEN DETAIL!!!");
                    if (detailListener != null) {
                        detailListener.onOpenDetail();
                        openingDetail = true;
                    }
                }

                /**
                 * 滑动回滚
                 */
                if (yDistance < 0) {
                    // Scrolls back from the current scroll position by the same capped distance,
                    // e.g. after a 250 px drag from 250 to 0.
                    final int startY = content.getScrollY();
                    int dy = (int) Math.abs(yDistance);
                    final int distance = (int) Math.min(400, Math.abs(yDistance ));
                    SdkLog.logWithTag("FullScreenLayout","onTouchEvent: startY=" + startY + " ,dy = " + dy);
                    // While the detail opens, the content holds its lifted position for a second
                    // before sliding back.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroller.startScroll(0, startY, 0, -distance);
                            invalidate();
                        }
                    }, openingDetail ? 1000 : 0);

                }
                break;
        }

        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touch handling depends on this, so the layout must be inflated with a RelativeLayout as
        // its first child.
        content = (RelativeLayout) getChildAt(0);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current offset and invalidates again until the scroll
        // finishes.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            content.scrollTo(0, currY);
            updateOffset(currY);
            invalidate();
        }
    }

    private void updateOffset(float v) {
    }

    private OpenDetailListener detailListener;

    public void setDetailListener(OpenDetailListener detailListener) {
        this.detailListener = detailListener;
    }

}
