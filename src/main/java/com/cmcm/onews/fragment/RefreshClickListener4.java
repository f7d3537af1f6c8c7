/*
 * Click handler that starts the CMS fragment's refresh each time its view is tapped.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class RefreshClickListener4 implements View.OnClickListener {
    final NewsOpenCmsFragment fragment;

    RefreshClickListener4(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
