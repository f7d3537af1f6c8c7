/*
 * A frame that spots a horizontal drag past the paging touch slop, takes the gesture from its
 * children and reports it to a PageChangeListener. onInterceptTouchEvent and onTouchEvent share
 * downX, lastX and dragState, which is 0 when idle and 1 while dragging. The start of a drag
 * resets the listener, each move passes the x change since the previous event, and release passes
 * a settle target chosen from the fling velocity. Every listener call is skipped while no listener
 * is set.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideFrameLayout extends FrameLayout {
	
	private float lastX;
	private float downX;
	private int touchSlop;
	private int dragState;
	private int maxFlingVelocity;
	private boolean hasDragged;
	private PageChangeListener listener;
	private VelocityTracker velocityTracker;

	public SlideFrameLayout(Context context) {
		super(context);
		
		touchSlop = 0;
		dragState = 0;
		
		initTouchConfig();
	}
	
	public SlideFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		touchSlop = 0;
		dragState = 0;
		
		initTouchConfig();
	}

	public void initTouchConfig() {

		ViewConfiguration vc = ViewConfiguration.get(getContext());

		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if(getScrollX() != 0) {
			scrollTo(0, 0);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Once dragging, later moves are claimed at once, before the velocity tracker or lastX are
		// touched.
		if(ev.getAction() == MotionEvent.ACTION_MOVE && dragState != 0) {
			return true;
		}
		
		obtainVelocityTracker();
		velocityTracker.addMovement(ev);
		
		boolean intercept = false;
		
		float curX = ev.getX();
		// Updating lastX on every intercepted event makes the first handled move measure its step
		// from the last event seen here.
		lastX = curX;
		
		switch(ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			hasDragged = false;
			downX = curX;
			dragState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			dragState = 0;
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_MOVE:
			
			// Distance is counted from the down point, so a slow drag is claimed once it has
			// strayed more than touchSlop pixels in total.
			int scrollX = (int)(curX - downX);
			boolean dragged = Math.abs(scrollX) > touchSlop;
			
			if(dragged) {
				dragState = 1;
			}
			break;
		}
		
		if(dragState == 1) {
			intercept = true;
		} else {
			intercept = super.onInterceptTouchEvent(ev);
		}
		
		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		obtainVelocityTracker();
		velocityTracker.addMovement(event);

		int action = event.getAction();
		float curX = event.getX();
		
		switch(action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			hasDragged = false;
			downX = curX;
			dragState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			
			int scrollX = (int)(curX - downX);
			boolean dragged = Math.abs(scrollX) > touchSlop;
			
			// The switch to dragging happens once per gesture, and that is when the listener stops
			// any running settle animation.
			if(dragState == 0 && dragged) {
				
				if(listener != null) {
					listener.onPageReset();
				}

				dragState = 1;
				hasDragged = true;
			}
			
			if(dragState == 1) {

				if(listener != null) {
					// Passes the change since the last move, which the listener scrolls by.
					listener.onPageSelected((int)(curX - lastX));
				}
				
				lastX = curX;
			}
			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			
			if(dragState == 1) {
				
				int xVelocity;
				
				if(velocityTracker != null) {
					// Units of 1000 give pixels per second, capped at the scaled maximum fling
					// velocity.
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					xVelocity = (int)velocityTracker.getXVelocity();
				} else {
					xVelocity = 0;
				}
				
				// A rightward fling faster than 1000 px/s, released no further right than the last
				// move, settles to position 1 as a touch fling; every other release settles to 0.
				if(xVelocity > 1000 && curX - lastX <= 0) {
					settle(1, true);
				} else {
					settle(0, false);
				}
				
				recycleVelocityTracker();
				dragState = 0;
			} else if(hasDragged && dragState == 0) {
				
			}
			
			break;
		}
		
		return true;
	}

	private void recycleVelocityTracker() {
		if(velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void obtainVelocityTracker() {
		if(velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	public void settle(int state, boolean fromTouchEvent) {
		if(listener != null) {
			listener.onPageChanged(state, fromTouchEvent);
		}
	}
}
