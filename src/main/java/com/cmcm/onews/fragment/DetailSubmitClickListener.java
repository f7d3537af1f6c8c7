/*
 * Forwards any click on its view to subMit of the owning NewsDetailStyleFragment, ignoring which
 * view was clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class DetailSubmitClickListener implements View.OnClickListener {
    final NewsDetailStyleFragment owner;

    DetailSubmitClickListener(NewsDetailStyleFragment newsDetailStyleFragment) {
        owner = newsDetailStyleFragment;
    }

    @Override
    public void onClick(View view) {
        owner.subMit();
    }
}
