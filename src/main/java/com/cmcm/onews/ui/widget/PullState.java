/*
 * States of the pull-to-refresh cycle, held in CmPullToFreshView.refreshState.
 */
package com.cmcm.onews.ui.widget;

public enum PullState {
    IDLE,
    NEED_FRESH_TOP,
    NEED_FRESH_BOTTOM,
    FRESHING_TOP,
    FRESHING_BOTTOM,
    SHOW_TOAST;
}
