/*
 * The copies stay in step because every route that changes the real value updates its copy too:
 * setAdapter and both setCurrentItem overloads read getCurrentItem back, the page listener covers
 * swipes, and onLayout rewrites page positions. Callers should go through these overrides rather
 * than around them. getChildDrawingOrder depends on the positions onLayout wrote, and
 * onSaveInstanceState saves currentItem alongside ViewPager's own state.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's view pager: a ViewPager that keeps its own copies of the members that
 * CmLockViewPager and the pager's helpers use, as ViewPager keeps them package-private, in step
 * with it: the adapter and the
 * page as they are set and selected, the scroll state as the pager reports it, populate as a new
 * layout pass (ViewPager populates as it measures), each page's position in its layout params
 * after a layout, and a saved state holding the page. It installs PagerAccessibilityDelegate,
 * PagerInsetsListener, ItemOrderComparator, ResetPagerRunnable and SavedStateCreator where
 * ViewPager uses its own.
 */
public class CmViewPager extends ViewPager {
    PagerAdapter adapter;
    int currentItem;
    int scrollState;
    /**
     * Remembered from setPageTransformer for getChildDrawingOrder, which reverses its sort when
     * this is true.
     */
    private boolean reverseDrawingOrder;

    public CmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
        ViewCompat.setOnApplyWindowInsetsListener(this, new PagerInsetsListener(this));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes and changes made from code alike.
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle is not copied into scrollState; instead ResetPagerRunnable is posted to run
                // after this callback. Dragging and settling are copied directly.
                if (state == SCROLL_STATE_IDLE) {
                    post(new ResetPagerRunnable(CmViewPager.this));
                } else {
                    scrollState = state;
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
        // Read back rather than assumed, so the copy matches whatever page ViewPager settled on
        // for the new adapter.
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // ViewPager clamps item to the adapter's range, so the copy is read back instead of taken
        // from the argument: item 9 with 5 pages yields 4.
        super.setCurrentItem(item, smoothScroll);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentItem = getCurrentItem();
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    /**
     * Only asks for a layout; ViewPager fills its pages during the measure that follows.
     */
    void populate() {
        requestLayout();
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.reverseDrawingOrder = reverseDrawingOrder;
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each position comes from where ViewPager placed the page: its left offset divided by the
        // page width, rounded. With no padding, width 1080 and a child at left 2160, the position
        // is 2. The loop is skipped at width 0, so it never divides by zero.
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; pageWidth > 0 && i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor views are not pages, so they get no position.
            if (!lp.isDecor) {
                lp.position = Math.round((child.getLeft() - getPaddingLeft()) / (float) pageWidth);
            }
        }
    }

    /** With a page transformer's drawing order, pages draw by position, decor views last. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Rebuilt and sorted on every call, once per child per draw, with ItemOrderComparator
        // deciding the order. Draw step i takes the i-th sorted child, or the i-th from the end
        // when reversed: with three pages reversed, step 0 draws the last sorted child.
        List<View> ordered = new ArrayList<View>();
        for (int j = 0; j < childCount; j++) {
            ordered.add(getChildAt(j));
        }
        Collections.sort(ordered, new ItemOrderComparator());
        return indexOfChild(ordered.get(reverseDrawingOrder ? childCount - 1 - i : i));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Pages always get this class's params, so the cast in onLayout holds.
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Nothing is copied from p; any params passed in are replaced by defaults.
        return generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejects plain ViewPager params, so addView converts them through generateLayoutParams.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the page index is added; ViewPager's own state travels as the super state.
        state.position = currentItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not made here go straight to ViewPager.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentItem = saved.position;
    }

    /** A page's layout params, with its position among the adapter's pages. */
    public static class LayoutParams extends ViewPager.LayoutParams {
        public int position;

        public LayoutParams() {
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** The pager's saved page, around ViewPager's own saved state. */
    public static class SavedState extends AbsSavedState {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Read after super, in the same order writeToParcel writes.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
