/*
 * Passes a card's retry action to BaseNewLockFragment.onHandleRetry. It holds the fragment only
 * weakly, so the adapter's listener does not keep it in memory; once the fragment is collected,
 * retries are ignored.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.lock.ui.adapter.RetryListener;

import java.lang.ref.WeakReference;

public class CardRetryListener implements RetryListener {

    WeakReference fragmentRef;

    public CardRetryListener(BaseNewLockFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void onRetry() {
        BaseNewLockFragment fragment = (BaseNewLockFragment) fragmentRef.get();
        if (fragment != null) {
            fragment.onHandleRetry();
        }
    }
}
