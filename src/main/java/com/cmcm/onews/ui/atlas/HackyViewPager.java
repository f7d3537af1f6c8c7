/*
 * Wraps ViewPager's intercept check in a catch for IllegalArgumentException, which MotionEvent
 * raises for a pointer index out of range.
 */
package com.cmcm.onews.ui.atlas;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The gallery's pager. A touch that a page's picture has already taken over can reach the pager
 * with a pointer it no longer knows; such a touch is dropped instead of ending the screen.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the page's picture, as if the pager had not
            // wanted it.
            return false;
        }
    }
}
