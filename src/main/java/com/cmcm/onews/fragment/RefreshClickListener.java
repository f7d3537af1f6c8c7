/*
 * Calls refresh on the owning NewsFragment for any click on its view.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final NewsFragment owner;

    RefreshClickListener(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void onClick(View view) {
        owner.refresh();
    }
}
