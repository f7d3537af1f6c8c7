/*
 * A ListView steered from outside by a ZScrollView. A downward pull made while the list is at its
 * top is reported to a ScrollChangeListener. flingBy starts a fling of a given velocity, and the
 * list's height is capped at the largest height fed to updateMaxHeight. Before API 21, flingBy
 * relies on handles that the constructor finds once by reflection.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.OverScroller;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Hashtable;

public class ZListView extends ListView {

	ZListScrollCallback scrollCallback;
	private float lastTouchY;
	boolean isTouching = false;
	private Method startFlingMethod;
	private Method reportScrollStateChangeMethod;
	private Object flingRunnable;
	OverScroller scroller;
	private int maxHeight;
	/** The list's last scroll state, as its scroll listener saw it. */
	int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	private int touchSlop = 0;
	ScrollChangeListener flingListener;
	int scrollOffset = 0;
	private Dictionary tags;

	public ZListView(Context c, AttributeSet attrs) {
		super(c, attrs);
		tags = new Hashtable();
		lastTouchY = 0;
		initFlingReflection();
		touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
		setOverScrollMode(OVER_SCROLL_NEVER);
		setVerticalScrollBarEnabled(false);
		setOnScrollListener(new ListScrollForwarder(this));
	}

	public boolean onInterceptHoverEvent(MotionEvent ev) {
		return super.onInterceptHoverEvent(ev);
	}

	/**
	 * These overrides widen protected View methods to public, so ZScrollView, outside View's
	 * package, can call them on the list.
	 */
	public int computeVerticalScrollExtent() {
		return super.computeVerticalScrollExtent();
	}

	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	public void setVerticalScrollbarPosition(int position) {
		super.setVerticalScrollbarPosition(position);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both paths run handleTouch, so an event that is intercepted and then delivered here is
		// seen twice.
		handleTouch(ev);
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent event) {
		handleTouch(event);
		return super.onTouchEvent(event);
	}

	private void handleTouch(MotionEvent event) {
		// The raw action is compared without masking, so down and up actions of secondary pointers
		// match no case.
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(isAtTop()) {
					lastTouchY = event.getRawY();
				} else {
					// -1 marks a gesture that began away from the top, so its moves never report a
					// pull.
					lastTouchY = -1;
				}
				
				isTouching = true;
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isTouching = false;
				break;
				
			case MotionEvent.ACTION_MOVE:
				float diff = event.getRawY() - lastTouchY;
				// Only a move more than touchSlop below the recorded down point counts, and
				// flingListener must be set before such a move arrives.
				if(diff > (float)touchSlop) {
					if(isAtTop() && lastTouchY != -1) {
						flingListener.onPositionChanged(scroller != null ? scroller.getCurrY() : 0, 0, isTouching);
					}
				}
				break;
		}
		
		
	}
	
	public void computeScroll() {
		super.computeScroll();
	}

	final boolean isAtTop() {
		// && binds tighter than ||, so this is true for an empty list, or when item 0 is first and
		// flush with the top.
		return getChildCount() == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0;
	}
	
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is ignored. Until updateMaxHeight is called the cap is 0; after
		// calls with 1200 and then 900 it stays 1200.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
	}

	public void setFlingListener(ScrollChangeListener flingListener) {
		this.flingListener = flingListener;
	}
	
	public void updateMaxHeight(int height) {
		maxHeight = Math.max(maxHeight, height);
	}

	// Looks up AbsListView's private fling machinery so flings can be started before API 21
	private void initFlingReflection() {
		
		setFriction(ViewConfiguration.getScrollFriction());
		try {
			
			Field fm1 = AbsListView.class.getDeclaredField("mFlingRunnable");
			fm1.setAccessible(true);
			// The fling runnable (created here if the list has not made one yet) and its scroller
			// are read once here and cached for the life of the view.
			flingRunnable = fm1.get(this);
			
			Class cls2 = Class.forName("android.widget.AbsListView$FlingRunnable");
			// Creating the runnable and storing it back makes the cached object the one the list
			// itself will use.
			if(flingRunnable == null) {
				Constructor ctor = cls2.getDeclaredConstructor(AbsListView.class);
				ctor.setAccessible(true);
				flingRunnable = ctor.newInstance(this);
				fm1.set(this, flingRunnable);
			}
			startFlingMethod = cls2.getDeclaredMethod("start", int.class);
			startFlingMethod.setAccessible(true);
			
			Field fm2 = cls2.getDeclaredField("mScroller");
			fm2.setAccessible(true);
			scroller = (OverScroller)fm2.get(flingRunnable);
			
			Class cls3 = AbsListView.class;
			reportScrollStateChangeMethod = cls3.getDeclaredMethod("reportScrollStateChange", int.class);
			reportScrollStateChangeMethod.setAccessible(true);
		} catch(Throwable e) {
			e.printStackTrace();
			
			scroller = null;
			flingRunnable = null;
			startFlingMethod = null;
			reportScrollStateChangeMethod = null;
		}
	}

	public boolean flingBy(int amount) {
		boolean result = true;
		
		// The sign is flipped before use, so flingBy(-3000) calls fling(3000). Before API 21,
		// listeners first see SCROLL_STATE_FLING and then the private runnable starts.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			fling(-amount);
		} else try {
			reportScrollStateChangeMethod.invoke(this, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
			startFlingMethod.invoke(flingRunnable, -amount);
		} catch(Throwable e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

}
