/*
 * ViewDragHelper callback that lets the owning SwipeBackLayout's content view be dragged
 * rightwards only. It reads and updates the layout's package fields directly. On release it
 * settles the view either at the screen width (opened) or back at 0 (closed). It passes slide
 * progress and drag state on to the listener and the shadow alpha.
 */
package com.cmcm.onews.ui.swipe;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {

	final SwipeBackLayout owner;

	DragCallback(SwipeBackLayout swipeBackLayout) {
		this.owner = swipeBackLayout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		// Capture needs three things at once: the touched child is the content view, dragging is
		// enabled in the config, and the latest intercepted event fell inside the edge zone.
		return ((child.getId() == owner.contentView.getId()) && owner.config.isDragEnabled() && owner.edgeTouched);
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		// Holds left between 0 and screenWidth, so the view can't move left of its start.
		return SwipeBackLayout.clamp(left, 0, owner.screenWidth);
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return owner.screenWidth;
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		super.onViewReleased(releasedChild, xvel, yvel);
		final int childWidth = releasedChild.getLeft();
		// With a 1080 px layout and the default ratio 0.25 the threshold is 270 px; the variable
		// childWidth actually holds the view's left edge.
		final int swipeWidth = (int) (owner.getWidth() * owner.config.getSettleRatio());
		final boolean tooFast = Math.abs(yvel) > owner.config.getMinVelocity();
		int finalLeft = 0;
		// A rightward fling above minVelocity, with vertical speed not above it, opens the view;
		// otherwise it opens only past the threshold. Any leftward velocity keeps finalLeft at 0
		// and closes it.
		if (xvel > 0) {
			if (Math.abs(xvel) > owner.config.getMinVelocity() && !tooFast) {
				finalLeft = owner.screenWidth;
			} else {
				finalLeft = (childWidth > swipeWidth) ? owner.screenWidth : 0;
			}
		} else if (xvel == 0) {
			finalLeft = (childWidth > swipeWidth) ? owner.screenWidth : 0;
		}
		owner.dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
		// Invalidating makes the layout's computeScroll run, which keeps stepping the settle
		// animation.
		owner.invalidate();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top,
			int dx, int dy) {
		super.onViewPositionChanged(changedView, left, top, dx, dy);
		// 1 when left is 0, falling to 0 at full width; left 540 on a 1080 px screen gives 0.5.
		float slideOffset = 1 - (float) left / owner.screenWidth;

		if (owner.swipeListener != null) {
			owner.swipeListener.onSlide(slideOffset);
		}
		owner.updateShadowAlpha(slideOffset);
	}

	@Override
	public void onViewDragStateChanged(int state) {
		super.onViewDragStateChanged(state);
		if (owner.swipeListener != null) {
			owner.swipeListener.onStateChanged(state);
		}
		switch (state) {
		case ViewDragHelper.STATE_DRAGGING:
			break;
		case ViewDragHelper.STATE_IDLE:
			// When motion stops at left 0 the view counts as closed; any other resting position
			// counts as opened.
			if (owner.contentView.getLeft() == 0) {
				if (owner.swipeListener != null) {
					owner.swipeListener.onClosed();
				}
			} else {
				if (owner.swipeListener != null) {
					owner.swipeListener.onOpened();
				}
			}
			break;
		}
	}
}
