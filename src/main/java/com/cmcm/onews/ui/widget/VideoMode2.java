/*
 * Two video modes, NORMAL_VIDEO and NO_WIFI_MODE.
 */
package com.cmcm.onews.ui.widget;

public enum VideoMode2 {
    NORMAL_VIDEO,
    NO_WIFI_MODE
}
