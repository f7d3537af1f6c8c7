/*
 * A frame layout that drags its first child vertically with a ViewDragHelper, but only while the
 * SlidePanelListener reports expanded. Interception sets a dragging flag on move events the helper
 * captures. onTouchEvent then feeds the helper and records whether the last move went downward. On
 * release or cancel, endDrag slides the child down by the layout's height if that move was
 * downward, or animates it back to top 0 otherwise. Only single-pointer events whose first pointer
 * matches the recorded pointer are handed to the helper.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.onews.sdk.SdkLog;

public class ScrollFrameLayout extends FrameLayout {
	private static int INVALID_POINTER = -1;
	private ViewDragHelper dragHelper;
	SlidePanelListener scrollListener;
	private float lastTouchY;
	private float lastY;
	/**
	 * Taken from the first pointer of the first event seen while no id is recorded.
	 */
	private int activePointerId = INVALID_POINTER;
	private boolean dragging;
	boolean scrollingDown;

	public ScrollFrameLayout(Context context) {
		super(context);
		initDragHelper();
	}

	public ScrollFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragHelper();
	}

	public void setScrollListener(SlidePanelListener panelListener) {
		this.scrollListener = panelListener;
	}

	private void initDragHelper() {
		dragHelper = ViewDragHelper.create(this, 1.0f, new SlideDragCallback(
				this));

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float y = ev.getY();
		boolean intercept = false;
		boolean captured = false;
		int pointerId = 0;
		final int count = MotionEventCompat.getPointerCount(ev);
		if (count >= 1) {
			pointerId = ev.getPointerId(0);
			if (activePointerId == INVALID_POINTER) {
				activePointerId = pointerId;
			}
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final float dy = y - lastTouchY;
			// A move that is downward or still (dy >= 0) sets the dragging flag, pending the
			// checks below.
			if (dy >= 0 && !dragging) {
				dragging = true;
			}
			if (activePointerId == pointerId && count == 1) {
				try {
					captured = dragHelper.shouldInterceptTouchEvent(ev);
				} catch (Exception e) {
					SdkLog.logWithTag("onTouchEventException", e.toString());
				}
			}
			
			// Dragging survives only if the helper captured the gesture and canDrag allows it.
			intercept = captured && canDrag();
			if (dragging) {
				dragging = intercept && dragging;
			}
			if (dragging) {
				// Keeps ancestors from taking the gesture while this layout drags.
				requestDisallowInterceptTouchEvent(true);
				return dragging;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Stores the down position that move events measure dy against; the helper also sees
			// the down event so it can capture on later moves.
			lastTouchY = y;
			if (activePointerId == pointerId && count == 1) {
				try {
					intercept = dragHelper.shouldInterceptTouchEvent(ev);
				} catch (Exception e) {
					SdkLog.logWithTag("onTouchEventException", e.toString());
				}
			}
			
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
		case MotionEvent.ACTION_UP:
			endDrag();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	final boolean canDrag() {
		// With no listener, dragging is never allowed.
		return scrollListener == null ? false : scrollListener.isExpanded();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;
		int pointerId = 0;
		final int count = MotionEventCompat.getPointerCount(ev);
		if (count >= 1) {
			pointerId = ev.getPointerId(0);
			if (activePointerId == INVALID_POINTER) {
				activePointerId = pointerId;
			}
		}

		// Only a single-pointer gesture already marked as dragging is handled here; everything
		// else goes to FrameLayout.
		if (count == 1 && canDrag() && dragging) {
			if (activePointerId == pointerId && count == 1) {
				try {
					dragHelper.processTouchEvent(ev);
				} catch (Exception e) {
					SdkLog.logWithTag("onTouchEventException", e.toString());
				}
			}
			
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				final float dy = ev.getY() - lastY;
				// Direction of the latest move, read by endDrag to choose between sliding out and
				// snapping back.
				scrollingDown = dy >= 0 ? true : false;
				lastY = ev.getY();
			}

			if (ev.getAction() == MotionEvent.ACTION_CANCEL
					|| ev.getAction() == MotionEvent.ACTION_UP) {
				endDrag();
			}
		} else {
			handled = super.onTouchEvent(ev);
		}
		return handled;

	}

	/**
	 * Does nothing unless a drag was in progress, and clears the flag before animating.
	 */
	private void endDrag() {
		if (dragging) {
			dragging = false;
			View child = getChildAt(0);
			if (scrollingDown) {
				animateTranslation(child, 0, getHeight(), 200);
			} else {
				animateTo(child, child.getTop(), 0);
			}
		}
	}

	/**
	 * Animates a float from the child's current top to target over 200 ms, applying each value
	 * through SlideTopAnimatorListener.
	 */
	private void animateTo(View view, int orgin, int target) {
		final View child = view;
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(
				new float[] { orgin, target });
		valueAnimator.addUpdateListener(new SlideTopAnimatorListener(this,child,target));
		valueAnimator.setDuration(200);
		valueAnimator.start();

	}

	/**
	 * Moves translationY from orgin to y over the given duration; SlideEndAnimatorListener is
	 * notified of the animation's lifecycle events.
	 */
	private void animateTranslation(View view, float orgin, float y, long delay) {
		ObjectAnimator obAnimator = ObjectAnimator.ofFloat(view,
				"translationY", new float[] { orgin, y });
		obAnimator.setDuration(delay);
		obAnimator.addListener(new SlideEndAnimatorListener(this));
		obAnimator.start();
	}
}
