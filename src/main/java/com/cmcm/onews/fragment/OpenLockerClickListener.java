/*
 * Opens the lock screen activity using the setting fragment's context.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.lock.ui.NewLockActivity;

class OpenLockerClickListener implements View.OnClickListener {
    final NewsSettingFragment fragment;

    OpenLockerClickListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NewLockActivity.launch(fragment.getContext());
    }
}
