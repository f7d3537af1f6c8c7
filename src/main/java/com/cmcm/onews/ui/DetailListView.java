/*
 * Replaces the list's scrollbar arithmetic with a synthetic scale, so that offset, range and
 * extent agree even when rows differ in height. On that scale each row counts 100 units, and a
 * WebView in the first child slot counts 600 times its share of the list height. Rows 10 px high
 * or less are ignored, and headers or footers that the HeaderFooterCallback reports as invisible
 * are subtracted. setScrollCalculationEnabled(false) brings back the platform values. The view
 * also tracks added header views, reports size changes to the callback, and records row heights
 * for computeScrolledDistance.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Dictionary;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class DetailListView extends ExpandableListView {
	int scrollPosition = 0;
	int scrollState = 0;
	HeaderFooterCallback callback;
	
	private int cachedWebViewHeight = 0;
	private boolean scrollCalculationEnabled = true;
	private Set headerViews = new HashSet();
	private Dictionary childHeights;
	
	public DetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		childHeights = new Hashtable();
		
		setOnScrollListener(new DetailListScrollListener(this));
	}
	
	public DetailListView(Context context) {
		this(context, null);
	}
	
	public void setScrollCalculationEnabled(boolean scrollCalculationEnabled) {
		this.scrollCalculationEnabled = scrollCalculationEnabled;
	}
	
	@Override
	public int computeVerticalScrollOffset() {
		if (scrollCalculationEnabled) {
			int first = getFirstVisiblePosition();
			int total = countLargeChildren();
			int verticalScrollOffset = 0;
			
			if(first >= 0 && total > 0) {
				View v = findFirstLargeChild();
				int top = v.getTop();
				int height = v.getHeight();
				
				if (height > 0) {
					int invisibleHeaderAndFooter = 0;
					if(callback != null) {
						invisibleHeaderAndFooter = callback.getInVisibleHeaderAndFooterFromIndex(first);
					}
					
					// From this point on, each row is considered 100 px instead of the normal row height.
					verticalScrollOffset = ((first - invisibleHeaderAndFooter) * 100 + (first > 0 ? computeWebViewHeight() : 0)) - getRowScale(v) * top / height;
					// The clamp keeps a first row pushed below the top edge from giving a negative
					// offset.
					verticalScrollOffset = Math.max(verticalScrollOffset, 0);
				}
			}
			return verticalScrollOffset;	
		} else {
			// Default scrolling behavior
			return super.computeVerticalScrollOffset();
		}
	}
	
	@Override
	public int computeVerticalScrollRange() {
		if (scrollCalculationEnabled) {
			int listAdapterCount = getAdapter().getCount();
			int headerAndFooterAdjustment = 0;
			
			if(callback != null) {
				headerAndFooterAdjustment = callback.getInVisibleHeaderAndFooter();
			}
			// With a scale of 900, ten adapter items and one hidden header this is 900 + (10 - 1 -
			// 1) * 100 = 1700. The max keeps a short adapter from lowering the range below the
			// WebView height.
			return computeWebViewHeight() + Math.max((listAdapterCount - 1 - headerAndFooterAdjustment) * 100, 0);
		} else {
			return super.computeVerticalScrollRange();
		}
	}
	
	@Override
	public int computeVerticalScrollExtent() {
		int total = countLargeChildren();
		int verticalScrollExtent = 0;
		
		if (scrollCalculationEnabled) {
			if (total > 0) {
				View v = (View) getChildAt(0);
				if (v instanceof WebView) {
					verticalScrollExtent = (total - 1) * 100 + computeWebViewHeight();
				} else {
					verticalScrollExtent = total * 100;
				}
				
				// First large child
				View f = findFirstLargeChild();
				int top = f.getTop();
				int height = f.getHeight();
				
				if (height > 0) {
					// A first row partly scrolled off the top has a negative top, so this shrinks
					// the extent by its hidden fraction of one row scale.
					verticalScrollExtent += (getRowScale(f) * top) / height;
				}
				
				// Last large child
				View l = findLastLargeChild();
				int bottom = l.getBottom();
				height = l.getHeight();
				
				if (height > 0) {
					// In the same way, the part of the last row that hangs below the list's bottom
					// edge is removed.
					verticalScrollExtent -= (getRowScale(l) * (bottom - getHeight())) / height;
				}
			}
		} else {
			verticalScrollExtent = super.computeVerticalScrollExtent();
		}
		return verticalScrollExtent;
	}
	
	private View findFirstLargeChild() {
		// Children 10px high or less are skipped
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getHeight() > 10) {
				return getChildAt(i);
			}
		}
		// When no child is taller than 10 px, this falls back to the first child, which is null if
		// the list has no children.
		return getChildAt(0);
	}
	
	private View findLastLargeChild() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (getChildAt(i).getHeight() > 10) {
				return getChildAt(i);
			}
		}
		return getChildAt(getChildCount() - 1);
	}
	
	private int countLargeChildren() {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getHeight() > 10) {
				total++;
			}
		}
		return total;
	}
	
	private int getRowScale(View v) {
		return (v instanceof WebView ? computeWebViewHeight() : 100);
	}
	
	private int computeWebViewHeight() {
		if(getChildCount() > 0 && getChildAt(0) instanceof WebView && getChildAt(0).getHeight() > 0) {
			// For example, a 1200 px WebView in an 800 px list gives 1200 / 800 * 600 = 900. When
			// the first child is not a WebView or has no height yet, the previous result is kept
			// (0 at first), so the scale survives the WebView leaving the child list.
			cachedWebViewHeight = (int) (((float)getChildAt(0).getHeight() / (float)getHeight()) * 600f);
		}
		return cachedWebViewHeight;
	}
	
	public boolean isIdle() {
		return scrollState == OnScrollListener.SCROLL_STATE_IDLE;
	}
	
	public int getScrollPosition() {
		return scrollPosition;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if(callback != null) {
			callback.onSizeChanged();
		}
	}
	
	final int computeScrolledDistance() {
	    int scrollDistance = 0;
	    final View topChild = getChildAt(0);
	 
	    if (topChild != null) {
	         scrollDistance = -topChild.getTop();
	         
	         // Stores the height of the first visible row under its adapter position, then adds
	         // the stored heights of all earlier positions. Positions never seen on screen add
	         // nothing, so the total stays low until those rows have been shown.
	         childHeights.put(getFirstVisiblePosition(), topChild.getHeight());
	         
	         for (int i = 0; i < getFirstVisiblePosition(); i++) {
	              if (childHeights.get(i) != null) {
	                  scrollDistance += (Integer) childHeights.get(i);
	              }
	         }
	    }	
	    return scrollDistance;
	}
	
	public void setCallback(HeaderFooterCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		trackHeaderView(v);
	}
	
	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);		
		trackHeaderView(v);
	}
	
	@Override
	public boolean removeHeaderView(View v) {
		untrackHeaderView(v);
		return super.removeHeaderView(v);
	}
	
	public void trackHeaderView(View v) {
		if(!headerViews.contains(v)) {
			headerViews.add(v);
		}
	}
	
	public void untrackHeaderView(View v) {
		if(headerViews.contains(v)) {
			headerViews.remove(v);
		}
	}
	
	public int countVisibleHeaders() {
		int count = 0;
		// Only tracked headers that are currently VISIBLE count, and null entries are skipped.
		for(View v : (Set<View>) headerViews) {
			if(v != null && v.getVisibility() == View.VISIBLE) {
				count++;
			}
		}
		return count;
	}
}
