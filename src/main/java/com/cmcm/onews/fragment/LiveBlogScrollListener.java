/*
 * Watches the live-blog list's scrolling and keeps the fragment's startBack marker. startBack
 * records the position where an upward scroll began once the list is past item 20.
 * lastFirstVisibleItem carries the previous first visible position from one scroll event to the
 * next.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LiveBlogScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
    private int lastFirstVisibleItem;
    final NewsLiveBlogFragment fragment;

    LiveBlogScrollListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The second clause requires last > first, so the test holds only when the first visible
        // position went down since the last event and the previous position was above 20. For
        // example, 25 to 24 passes, while 24 to 25 and 15 to 14 do not.
        if ((this.lastFirstVisibleItem >= layoutManager.findFirstVisibleItemPosition() || layoutManager.findFirstVisibleItemPosition() == 1)
                && this.lastFirstVisibleItem > layoutManager.findFirstVisibleItemPosition() && this.lastFirstVisibleItem > 20) {
            // 0 means unset, so only the start of an upward run is recorded, until the marker is
            // cleared.
            if (fragment.startBack == 0) {
                fragment.startBack = this.lastFirstVisibleItem;
            }
            // This holds only when startBack is below the current first visible position, for
            // example startBack 22 with first 23; the marker is then cleared.
            if (fragment.startBack - layoutManager.findFirstVisibleItemPosition() <= 2 && fragment.startBack - layoutManager.findFirstVisibleItemPosition() < 0) {
                fragment.startBack = 0;
            }
        }
        if (!(this.lastFirstVisibleItem == 1 || this.lastFirstVisibleItem == 0 || layoutManager.findFirstVisibleItemPosition() == 1)) {
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
            }
        }
        // Updated on every scroll event, so each comparison is against the previous event's
        // position.
        this.lastFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case 0:
                if (!(this.lastFirstVisibleItem == 1 || this.lastFirstVisibleItem == 0)) {
                }
            default:
        }
    }
}
