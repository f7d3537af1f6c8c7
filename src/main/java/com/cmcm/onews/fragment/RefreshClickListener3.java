/*
 * Calls the live-blog fragment's refresh() on each click; the clicked view is not used.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener {
    final NewsLiveBlogFragment fragment;

    RefreshClickListener3(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.refresh();
    }
}
