/*
 * Shows and hides the back button over the news list as it scrolls. Scrolling down hides it;
 * scrolling back up more than two items from a start beyond item 20 shows it; near the top it is
 * always hidden. lastFirstVisible carries the first visible position between callbacks, and the
 * fragment's startBack records where an upward run began.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.sdk.SdkLog;

import news.scanner.technology.locker.R;

class BackScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
	private int lastFirstVisible;
	final NewsListFragment fragment;
	BackScrollListener(NewsListFragment newsListFragment) {
		this.fragment=newsListFragment;
	}
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisible = layoutManager.findFirstVisibleItemPosition();
		if (fragment.mAdapter != null) {
			fragment.mAdapter.refreshVisibleRange();
		}
		// Downward movement hides the button, except when the new first item is position 1.
		if (lastFirstVisible < firstVisible && firstVisible != 1) {
			fragment.hideBack(150L);
		} else if (lastFirstVisible > firstVisible && lastFirstVisible > 20) {
			// startBack is set once per upward run. With startBack 30 and firstVisible 27, the gap
			// is 3 > 2, so the button shows; a first item past 30 resets startBack to 0.
			if (fragment.startBack == 0)
				fragment.startBack = lastFirstVisible;
			if (fragment.startBack - firstVisible > 2) {
				fragment.showBack(150L, R.string.onews__news_list_back);
			} else if (fragment.startBack - firstVisible < 0) {
				fragment.startBack = 0;
			}
		}

		// If position 0 or 1 was first visible before or after the move, the button ends up
		// hidden, even if it was just shown above.
		if (lastFirstVisible == 1 || lastFirstVisible == 0 || firstVisible == 1 || firstVisible == 0) {
			fragment.hideBack(150L);
		}
		lastFirstVisible = firstVisible;
	}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        SdkLog.logRawWithTag("onScrollStateChanged", "scroll state  " + state);
        // State 0 is RecyclerView's idle state. Near the top the button hides at once, otherwise
        // after a delay, and then the search item scroll and the report follow.
        if (state == 0) {
            if (lastFirstVisible == 1 || lastFirstVisible == 0) {
                fragment.hideBack(150L);
            } else {
                fragment.hideBackDelay();
            }
            fragment.scrollSearchItem();
            //停止滑动时候报告
            fragment.report(false);
        }
    }
}
