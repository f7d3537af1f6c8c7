/*
 * Enumerates the three video playback modes used by the widgets.
 */
package com.cmcm.onews.ui.widget;

public enum VideoMode {
    NORMAL_VIDEO,
    YOUTUBE_VIDEO,
    NO_WIFI_MODE;
    VideoMode() {
    }
}
