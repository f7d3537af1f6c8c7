/*
 * Puts the default CMS header drawable on the image view held by the given
 * HeaderImageErrorListener; that listener posts this to the UI thread.
 */
package com.cmcm.onews.fragment;

import news.scanner.technology.locker.R;

class SetPlaceholderRunnable implements Runnable {
    final HeaderImageErrorListener listener;

    SetPlaceholderRunnable(HeaderImageErrorListener headerImageErrorListener) {
        this.listener = headerImageErrorListener;
    }

    @Override
    public void run() {
        this.listener.imageView.setImageResource(R.drawable.onews__opencms_header);
    }
}
