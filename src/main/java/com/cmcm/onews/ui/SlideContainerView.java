/*
 * A frame slid sideways by a drag source through PageChangeListener, painting a dark scrim that
 * fades as it slides. onPageSelected moves it one drag step at a time and never lets the offset
 * rise above zero. onPageReset stops any settle animation when a new drag starts. onPageChanged
 * picks a resting offset and animates there over 200 ms. The width cached in onSizeChanged drives
 * both the scrim and the settle thresholds.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlideContainerView extends FrameLayout implements PageChangeListener {

	private int viewWidth;
	boolean isSettling;
	private ValueAnimator scrollAnimator;
	
	public SlideContainerView(Context context) {
		super(context);
		// A FrameLayout otherwise skips onDraw, so the scrim would never be painted.
		setWillNotDraw(false);
	}
	
	public SlideContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if(getScrollX() != 0) {
			scrollTo(0, 0);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		
		int scrollDistance = getScrollX();
		
		if(scrollDistance == 0 || viewWidth == 0) {
			return;
		}

		// Alpha runs from 153 at rest down to 0 at a full width; for example, width 1000 slid to
		// -500 gives 0.5 and alpha 153 - 76 = 77.
		float slideAmount = (float)Math.abs(scrollDistance) / (float)viewWidth;

		// Dim the background less the further the view has been slid away
		canvas.drawARGB((int)(153.0 - (int)(slideAmount * 153.0)), 0, 0, 0);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		cancelAnimation();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		viewWidth = w;
	}
	
	@Override
	public void onPageChanged(int position, boolean fromTouchEvent) {
		
		int currentX = getScrollX();
		
		// With width 1000, a touch release for position 1 past 200 pixels slides out to -1000.
		// Otherwise, past 500 it settles toward the side it leans, and anything less snaps back to
		// 0.
		if(fromTouchEvent && Math.abs(currentX) > viewWidth / 5 && position == 1) {
			isSettling = true;
			animateScrollTo(currentX, -viewWidth);
		} else {
			if(Math.abs(currentX) > viewWidth / 2) {
				isSettling = true;

				if(currentX > 0) {
					animateScrollTo(currentX, viewWidth);
				} else {
					animateScrollTo(currentX, -viewWidth);
				}
			} else {
				if(currentX != 0) {
					animateScrollTo(currentX, 0);
				}
			}
		}
	}

	private void animateScrollTo(int currentX, int newX) {
		
		scrollAnimator = ValueAnimator.ofInt(currentX, newX);
		scrollAnimator.addUpdateListener(new SlideScrollAnimatorListener(SlideContainerView.this));
		
		if(isSettling) {
			scrollAnimator.addListener(new SlideAnimatorEndListener(this));
		}

		scrollAnimator.setDuration(200);
		scrollAnimator.start();
	}
	
	@Override
	public void onPageSelected(int selectedPage) {
		
		int currentX = getScrollX();
		
		// Clamps so the offset never passes zero: at -30, a step of -50 becomes -30, and
		// scrollBy(30) lands exactly on 0.
		if(selectedPage - currentX < 0) {
			selectedPage = currentX;
		}
		
		scrollBy(-selectedPage, 0);
	}

	@Override
	public void onPageReset() {
		
		cancelAnimation();
	}
	
	private void cancelAnimation() {
		if(scrollAnimator != null && scrollAnimator.isRunning()) {
			scrollAnimator.cancel();
		}
	}
}
