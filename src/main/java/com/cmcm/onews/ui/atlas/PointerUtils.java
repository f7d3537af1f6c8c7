/*
 * Extracts the pointer-index bits from an action; e.g. 0x0105, a pointer-down for the second
 * pointer, yields 1.
 */
package com.cmcm.onews.ui.atlas;

import android.view.MotionEvent;

/**
 * The pointer that a pointer-down or pointer-up action is about.
 */
public final class PointerUtils {
    private PointerUtils() {
    }

    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
