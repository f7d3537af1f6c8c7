/*
 * Opens the news-lock settings screen when the bound view is clicked, launching it from the owning
 * lock activity's base context.
 */
package com.cmcm.onews.lock.ui;

import android.view.View;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;

class MainLockSettingsClickListener implements View.OnClickListener {

    final MainLockActivity activity;

    MainLockSettingsClickListener( MainLockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        NewsLockSettingsActivity.launch( activity.getBaseContext() );
    }
}
