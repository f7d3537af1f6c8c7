/*
 * On click, reports detail action 15, runs the fragment's insta-button handling, then saves and
 * reports the checkbox flag, in that order.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class InstaButtonClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    InstaButtonClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportDetailAction(15);
        fragment.instaBtnClicked();
        fragment.saveAndReportCheckbox(fragment.instaViewCheckBox);
    }
}
