/*
 * Callback that receives the index of the newly selected page.
 */
package com.cmcm.onews.lock.ui;

public interface PageSelectedListener {
    void onPageSelected( int page );
}
