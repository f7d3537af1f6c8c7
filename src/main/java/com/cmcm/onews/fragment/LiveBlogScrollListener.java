package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Keeps the previous l() value across callbacks to set and clear fragment.startBack.
 */
class LiveBlogScrollListener extends android.support.v7.widget.bo {
    private int lastFirstVisibleItem;
    final NewsLiveBlogFragment fragment;

    LiveBlogScrollListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.e();
        // Passes only when the previous value was above 20 and greater than the current l().
        if ((this.lastFirstVisibleItem >= layoutManager.l() || layoutManager.l() == 1)
                && this.lastFirstVisibleItem > layoutManager.l() && this.lastFirstVisibleItem > 20) {
            // startBack keeps the first value set until it is reset to 0.
            if (fragment.startBack == 0) {
                fragment.startBack = this.lastFirstVisibleItem;
            }
            // True only when l() is greater than startBack, which clears it.
            if (fragment.startBack - layoutManager.l() <= 2 && fragment.startBack - layoutManager.l() < 0) {
                fragment.startBack = 0;
            }
        }
        if (!(this.lastFirstVisibleItem == 1 || this.lastFirstVisibleItem == 0 || layoutManager.l() == 1)) {
            if (layoutManager.l() == 0) {
            }
        }
        // Saved for the comparison in the next callback.
        this.lastFirstVisibleItem = layoutManager.l();
    }

    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        switch (newState) {
            case 0:
                if (!(this.lastFirstVisibleItem == 1 || this.lastFirstVisibleItem == 0)) {
                }
            default:
        }
    }
}
