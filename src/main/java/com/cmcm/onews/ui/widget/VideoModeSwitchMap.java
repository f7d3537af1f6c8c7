package com.cmcm.onews.ui.widget;

// Ordinal lookup table for switches over VideoMode2
class VideoModeSwitchMap {

    static final int[] ORDINAL_MAP = new int[VideoMode2.values().length];

    static {
        // The catch keeps class initialisation working if the constant is gone. Unmapped ordinals
        // stay 0.
        try {
            ORDINAL_MAP[VideoMode2.NORMAL_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
