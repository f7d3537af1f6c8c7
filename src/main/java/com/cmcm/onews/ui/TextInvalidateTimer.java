/*
 * Throttled action that asks the text view to redraw, at the interval given to the constructor.
 */
package com.cmcm.onews.ui;

class TextInvalidateTimer extends ThrottledAction {
	final SlideTextView view;

	TextInvalidateTimer(SlideTextView view, int interval) {
		super(interval);
		this.view = view;
	}

	@Override
	protected void onRun() {
		this.view.postInvalidate();
	}
}
