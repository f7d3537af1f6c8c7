/*
 * Forwards a click to the header view's icon-click listener; NewsSourceHeaderView attaches it to
 * the view with id dK.
 */
package com.cmcm.onews.ui;

import android.view.View;

class HeaderMoreClickListener implements View.OnClickListener {
    final NewsSourceHeaderView newsSourceHeaderView;

    HeaderMoreClickListener(NewsSourceHeaderView newsSourceHeaderView) {
        this.newsSourceHeaderView = newsSourceHeaderView;
    }

    @Override
    public void onClick(View view) {
        newsSourceHeaderView.notifyIconClicked(view);
    }
}
