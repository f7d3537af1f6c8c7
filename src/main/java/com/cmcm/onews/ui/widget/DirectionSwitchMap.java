/*
 * Maps SwipeDirection ordinals to case numbers, DOWN to 1 and UP to 2; a constant that is missing
 * leaves its slot at 0.
 */
package com.cmcm.onews.ui.widget;

// Ordinal lookup table for switches over SwipeDirection
class DirectionSwitchMap {

    static final int[] ORDINAL_MAP = new int[SwipeDirection.values().length];

    static {
        try {
            ORDINAL_MAP[SwipeDirection.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[SwipeDirection.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
