/*
 * Forwards a tap to the setting fragment's logout dialog.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LogOutClickListener implements View.OnClickListener {
    final NewsSettingFragment fragment;

    LogOutClickListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLogOutDialog();
    }
}
