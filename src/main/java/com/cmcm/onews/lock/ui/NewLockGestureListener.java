/*
 * Gesture listener tied to a lock fragment whose fling handler only defers to the default
 * SimpleOnGestureListener behaviour, which returns false, so flings are not consumed.
 */
package com.cmcm.onews.lock.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NewLockGestureListener extends GestureDetector.SimpleOnGestureListener {

    final NewLockFragment fragment;

    NewLockGestureListener( NewLockFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
        return super.onFling( e1, e2, velocityX, velocityY );
    }
}
