/*
 * Connects the lock fragment's paging widget to the fragment: refresh requests trigger
 * loadMore(true), and each selected page number is logged and passed on to the main lock
 * controller.
 */
package com.cmcm.onews.lock.ui;

import android.util.Log;

import com.cmcm.onews.lock.widget.RefreshListener;

class NewLockPageListener implements RefreshListener {

    final NewLockFragment fragment;

    NewLockPageListener( NewLockFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore( true );
    }

    @Override
    public void onPageSelected(int page) {
        Log.e("lockdebug", page + "");
        // The controller field may be unset, so page changes before it is assigned are only
        // logged.
        if (fragment.mIMainLockController != null) {
            fragment.mIMainLockController.onPageSelected(page);
        }
    }
}
