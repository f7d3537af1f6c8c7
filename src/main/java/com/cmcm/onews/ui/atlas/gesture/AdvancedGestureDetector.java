/*
 * Extends MultiPointerGestureDetector with a ScaleGestureDetector whose scale callbacks go to the
 * inherited listener. isScaling reports whether a pinch is in progress, so the drag side can be
 * ignored meanwhile.
 */
package com.cmcm.onews.ui.atlas.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinches to the pointer-following drag detector: a two-finger scale goes to the listener's
 * onScale while it lasts.
 */
public class AdvancedGestureDetector extends MultiPointerGestureDetector {
    private final ScaleGestureDetector scaleDetector;

    public AdvancedGestureDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // Returning true makes the detector measure the next factor from this span, so
                // each factor is relative to the previous event.
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees each event before the drag logic, so isScaling is already
        // current when a drag from the same event reaches onDrag.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
