/*
 * Extends ZScrollView to forward each scroll change to a ScrollListener2. After each change it
 * checks whether the visible bottom has come within 1500 pixels of contentView's end, which calls
 * onScrollStart, or whether the view is back at the top, which calls onScrollEnd. A size change to
 * a positive height calls onScrollTop.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ObservableScrollView extends ZScrollView {
    private View contentView;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollListener2 scrollListener = null;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
            bindListView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != scrollListener && h > 0) {
            scrollListener.onScrollTop();
        }
    }

    private void bindListView() {

        // Example: content measured at 4000 gives a threshold of 2500; with height 1000 and
        // scrollY 1600 the visible bottom is 2600, which is at least 2500, so onScrollStart fires.
        int remainderHeight = 1500;
        int contentHeight = contentView.getMeasuredHeight() - remainderHeight;
        int height = getHeight();
        int scrollY = getScrollY();
        int visibleOffset = scrollY + height;
        int diff = visibleOffset - contentHeight;
        if (contentView == null) {
            return;
        }

        if (visibleOffset >= contentHeight) {

            if (null != scrollListener) {
                scrollListener.onScrollStart();
            }
        } else if (getScrollY() == 0) {
            if (null != scrollListener) {
                scrollListener.onScrollEnd();
            }
        }
    }
}
