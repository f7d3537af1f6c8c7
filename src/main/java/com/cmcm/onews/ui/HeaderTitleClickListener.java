/*
 * Forwards a click to the header view's more-click listener; NewsSourceHeaderView attaches it to
 * the source name text.
 */
package com.cmcm.onews.ui;

import android.view.View;

class HeaderTitleClickListener implements View.OnClickListener {
    final NewsSourceHeaderView newsSourceHeaderView;

    HeaderTitleClickListener(NewsSourceHeaderView newsSourceHeaderView) {
        this.newsSourceHeaderView = newsSourceHeaderView;
    }

    @Override
    public void onClick(View view) {
        newsSourceHeaderView.notifyMoreClicked(view);
    }
}
