/*
 * A ScrollView that scrolls itself until its offset reaches listTopOffset, then lets a nested
 * ZListView take over. Every touch passes through trackTouch, which tracks velocity and starts
 * this view's own fling. computeScroll steps that fling while below the threshold. Once
 * onScrollChanged sets isScrolledPastTop, computeScroll passes the remaining speed to the list
 * through flingBy, once per gesture. While isDraggingChild is set, dispatchTouchEvent consumes
 * events and scrolls relative to listTopOffset.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.cmcm.onews.sdk.OnewsManager;

public class ZScrollView extends ScrollView {

	Scroller scroller;
	VelocityTracker velocityTracker;
	int listTopOffset = 0;
	private int scrollY = 0;
	private int maxFlingVelocity = 0;
	int minFlingVelocity = 0;
	private float yVelocity = 0.0f;
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ListViewTopLayoutListener(this);
	boolean flingPending = false;
	boolean listTouchActive = false;
	private int dragDelta = 0;
	private int lastTouchY = 0;
	ZListView listView;
	boolean isScrolledPastTop = false;
	boolean isDraggingChild = false;
	/**
	 * This field is static, so each new instance resets it for all of them to a quarter of its
	 * maximum fling velocity; clampVelocity returns it for NaN input.
	 */
	public static int flingLimit = 4000;

	public ZScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		ViewConfiguration config = ViewConfiguration.get(context);
		
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		flingLimit = maxFlingVelocity / 4;
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		
		scroller = new Scroller(context, new DecelerateInterpolator(2.0f));
		velocityTracker = VelocityTracker.obtain();
		
		setOverScrollMode(OVER_SCROLL_NEVER);
		setVerticalFadingEdgeEnabled(false);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		
		bindListView();
	}

	private void bindListView() {
		
		ViewGroup parent1 = (ViewGroup)getChildAt(0);
		
		// Requires a ZListView somewhere under the first child, which is then given a
		// ScrollChangeHandler.
		listView = (ZListView) findChildOfType(parent1, ZListView.class);
		listView.setFlingListener(new ScrollChangeHandler(this));
		
		if (getChildAt(0) != null) {
			getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if (layoutListener != null && getChildAt(0) != null) {
			getChildAt(0).getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
	}

	private View findChildOfType(ViewGroup parent, Class childType) {
		
		// Searches depth-first in child order, returning the first match, or null when there is
		// none.
		for(int i = 0; i < parent.getChildCount(); i++) {
			
			View child1 = parent.getChildAt(i);
			if (childType.isInstance(child1)) {
				
				return child1;
			}
			
			if (child1 instanceof ViewGroup) {
				View child2 = findChildOfType((ViewGroup)child1, childType);
				if (child2 != null) {
					return child2;
				}
			}
		}
		
		return null;
	}
	
	void flingScroll(float velocityY) {
		
		// A negative value scrolls toward offset 0. Its duration is set to 1.5 times scrollY
		// divided by speed, in seconds, capped at 1000 ms: scrollY 600 at 1800 px/s gives 500 ms.
		if (velocityY < 0.0f) {
			float virtualDistance = getScrollY();
			scroller.fling(0, getScrollY(), 0, (int)velocityY, 0, 0, 0, Integer.MAX_VALUE);

			velocityY = Math.abs(velocityY);
			float curveAmount = 1.5f;
			
			int duration = (int)(curveAmount * virtualDistance / velocityY * 1000.0F);
			int maxFlingDuration = 1000;
			duration = Math.min(duration, maxFlingDuration);

			scroller.extendDuration(duration);
		}else {
			scroller.fling(0, getScrollY(), 0, (int)velocityY, 0, 0, 0, Integer.MAX_VALUE);
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		// Once past the threshold, gestures go straight to the children, so the list scrolls on
		// its own.
		if (isScrolledPastTop) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Adding the list's figures to this view's own makes one scrollbar span both.
	 */
	protected int computeVerticalScrollExtent() {
		
		int extent = 0;
		
		if(listView != null) {
			extent = listView.computeVerticalScrollExtent();
		}
		
		return extent + super.computeVerticalScrollExtent();
	}

	protected int computeVerticalScrollOffset() {
		
		int offset = 0;
		
		if(listView != null) {
			offset = listView.computeVerticalScrollOffset();
		}
		
		int a = offset + super.computeVerticalScrollOffset();
		return a;
	}

	protected int computeVerticalScrollRange() {
		
		int range = 0;
		
		if (listView != null) {
			range = listView.computeVerticalScrollRange();
		}
		
		return range + super.computeVerticalScrollRange();
	}

	static void logDebug(String msg) {
		if (OnewsManager.INSTAMCE.isStatusEnabled()) {
			Log.i("ZScrollView", msg);
		}
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			
			// Past the threshold this view stops moving. The list gets flingBy(-v), which becomes
			// fling(v), only if the speed beats the minimum, the fling does not end exactly at
			// listTopOffset, and no hand-off has happened since flingPending was last cleared.
			if (isScrolledPastTop) {
				
				// Hand the remaining fling velocity over to the list
				int vel = this.clampVelocity(scroller.getCurrVelocity());
				int scollY = -vel;
				
				if(Math.abs(scollY) > minFlingVelocity 
						&& scroller.getFinalY() != listTopOffset 
						&& !flingPending 
						&& listView.flingBy(-clampVelocity(scroller.getCurrVelocity()))) {
					
					logDebug("fling listview\t" + scollY);
					
					flingPending = true;
				}
				
			}else {
				
				// postInvalidate keeps computeScroll running each frame until the scroller
				// finishes.
				scrollTo(0, scroller.getCurrY());
				postInvalidate();
			}
		}
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean consumed = false;
		
		// Tracking comes first, so velocity and lastTouchY see every event, even those this view
		// consumes itself.
		trackTouch(event);
		
		if (isDraggingChild) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					isDraggingChild = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// lastTouchY froze when the drag began: with lastTouchY at 500, a move to y
					// 560 gives dragDelta -60 and scrolls to listTopOffset - 60.
					this.dragDelta = (int)((float)(lastTouchY) - event.getY());
					scrollTo(0, listTopOffset + dragDelta);
					break;
			}
			consumed = true;
		} else {
			consumed = super.dispatchTouchEvent(event);
		}

		return consumed;
	}

	private void initVelocityTracker() {
		
		if(velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if(velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void trackTouch(MotionEvent event) {
		
		initVelocityTracker();
		velocityTracker.addMovement(event);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				// flingPending is cleared only on a down below the threshold, so the list gets at
				// most one hand-off until such a touch.
				if (isScrolledPastTop) {
					listTouchActive = false;
				} else {
					flingPending = false;
				}
				
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				
				isDraggingChild = false;
				dragDelta = 0;
				lastTouchY = (int)event.getY();
				
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				
				// Above the threshold the velocity is not read, and the tracker is kept for the
				// next gesture.
				if (!isScrolledPastTop) {
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					yVelocity = velocityTracker.getYVelocity();
					recycleVelocityTracker();
					
					if (Math.abs(yVelocity) > minFlingVelocity) {
						
						logDebug("fling fling1 scrollview\t" + yVelocity + "\t" + isScrolledPastTop);
						
						isDraggingChild = false;
						
						scroller.forceFinished(true);
						// A finger moving up gives a positive value here, so the offset grows.
						flingScroll(-yVelocity);
					}
				}
				
				break;
			case MotionEvent.ACTION_MOVE:
				
				if (!isDraggingChild) {
					lastTouchY = (int)event.getY();
				}
				
				break;
		}
	}

	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		
		if (newHeight > 0) {
			
			listView.updateMaxHeight(newHeight);
		}
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
	}

	int clampVelocity(float velocity) {
		int clamp = 0;
		
		// With a maximum of 8000, -9000 gives -8000 and 500.7 gives 500. NaN fails both
		// comparisons and gives flingLimit, which is 2000.
		if (velocity < 0.0f) {
			if (Math.abs(velocity) > maxFlingVelocity) {
				return -maxFlingVelocity;
			}
		} else if (Math.abs(velocity) > maxFlingVelocity) {
			return maxFlingVelocity;
		}
		
		if(!Float.isNaN(velocity)) {
			clamp = (int)velocity;
		} else {
			clamp = flingLimit;
		}

		return clamp;
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		super.onScrollChanged(l, t, oldl, oldt);
		
		this.scrollY = t;
		
		// With listTopOffset at 400, an offset of 400 sets the flag and 399 clears it.
		if(this.scrollY >= listTopOffset) {
			
			if(!isScrolledPastTop) {
				isScrolledPastTop = true;
			}
		} else if(isScrolledPastTop) {
			isScrolledPastTop = false;
		}
	}
}
