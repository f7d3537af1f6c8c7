/*
 * Scroll change listener that turns position reports into a fling of the scroll view. Nothing
 * happens while flingPending is set, and this class never clears it.
 */
package com.cmcm.onews.ui;

class ScrollChangeHandler implements ScrollChangeListener {
	final ZScrollView scrollView;

	ScrollChangeHandler(ZScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onPositionChanged(int oldY, float velocity, boolean isTouching) {
		ZScrollView.logDebug("onChange\t" + oldY + "\t" + velocity + "\t" + isTouching);
		if (!this.scrollView.flingPending) {
			// The clamped velocity is negated to get the fling distance passed to flingScroll.
			int flingY = -this.scrollView.clampVelocity(velocity);
			// While touching, it only marks the child as being dragged. Without touch, a fling
			// starts only when the velocity's magnitude is above minFlingVelocity; a slower
			// release does nothing.
			if (isTouching) {
				this.scrollView.isScrolledPastTop = false;
				this.scrollView.isDraggingChild = true;
			} else if (Math.abs(velocity) > this.scrollView.minFlingVelocity) {
				this.scrollView.isScrolledPastTop = false;
				ZScrollView.logDebug("fling2 scrollview\t" + flingY);
				// flingPending is set before the fling starts so later reports are ignored. The
				// scroller is force-finished so the new fling replaces any motion in progress.
				this.scrollView.flingPending = true;
				this.scrollView.scroller.forceFinished(true);
				this.scrollView.flingScroll(flingY);
				this.scrollView.postInvalidate();
			}
		}
	}
}
