/*
 * Forwards a click to the header view's more-click listener; NewsSourceHeaderView attaches it to
 * the source image.
 */
package com.cmcm.onews.ui;

import android.view.View;

class HeaderIconClickListener implements View.OnClickListener {
    final NewsSourceHeaderView newsSourceHeaderView;

    HeaderIconClickListener(NewsSourceHeaderView newsSourceHeaderView) {
        this.newsSourceHeaderView = newsSourceHeaderView;
    }

    @Override
    public void onClick(View view) {
        newsSourceHeaderView.notifyMoreClicked(view);
    }


}
