/*
 * PhotoViewer feeds it every touch and asks isScaling to drop drags during a pinch.
 */
package com.cmcm.onews.ui.atlas.gesture;

import android.view.MotionEvent;

/**
 * Turns a view's touches into drags, flings and pinches for its GestureListener.
 */
public interface GestureHandler {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setListener(GestureListener listener);
}
