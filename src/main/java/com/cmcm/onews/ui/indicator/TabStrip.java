/*
 * Keeps a horizontal row of text tabs in step with a ViewPager. setViewPager listens for page
 * changes and builds the tabs, refreshTabs rebuilds them when the adapter changes, and selectTab
 * recolours them. selected is the shared index of the marked tab, which getIndicatorOffset reads
 * to place an indicator. setViewPager must run before refreshTabs, since refreshTabs reads the
 * pager.
 */
package com.cmcm.onews.ui.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.util.DisplayUtils;

/**
 * The channel pager's tabs: one per page, titled as the pager's adapter titles it, the shown one
 * marked. A tap shows its page and tells the TabActionListener.
 */
public class TabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;
    private TabActionListener listener;
    /**
     * -1 until a tab is marked; refreshTabs clamps from this value.
     */
    private int selected = -1;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // The inner row wraps its tabs, so it can grow wider than the strip and be scrolled.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and taps both recolour the tabs, because every page change reaches this
                // listener.
                selectTab(position);
            }
        });
        refreshTabs();
    }

    public void setTabActionListener(TabActionListener listener) {
        this.listener = listener;
    }

    /** One tab for each of the adapter's pages. */
    public void refreshTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter builds no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 12 dp on each side, converted to pixels.
            tab.setPadding(DisplayUtils.dipToPixels(12), 0, DisplayUtils.dipToPixels(12), 0);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with the pager's page at tap time, not with selected.
                    if (position == pager.getCurrentItem()) {
                        if (listener != null) {
                            listener.onTabReselected(position);
                        }
                    } else {
                        // The pager reports the change to onPageSelected, which marks the tab; the
                        // listener is told afterwards.
                        pager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelected(position);
                        }
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The old index is cleared, then clamped to the new tab count: with 5 tabs and selected 7
        // it becomes 4, and with -1 or no tabs it becomes 0.
        int current = selected;
        selected = -1;
        selectTab(Math.max(0, Math.min(current, tabs.getChildCount() - 1)));
    }

    /** Marks the tab of that page as the one shown. */
    public void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? 0xFFD4101E : 0xFF757575);
        }
        // Stored even when out of range; getIndicatorOffset checks the bounds before use.
        selected = position;
    }

    /** Where the shown tab's middle stands in the strip, in pixels. */
    public int getIndicatorOffset() {
        // An unset or out-of-range selection gives 0.
        if (selected < 0 || selected >= tabs.getChildCount()) {
            return 0;
        }
        View tab = tabs.getChildAt(selected);
        // Left edge plus half the width, minus the scroll: left 300, width 100 and scrolled 120
        // give 300 + 50 - 120 = 230.
        return tab.getLeft() + tab.getWidth() / 2 - getScrollX();
    }
}
