/*
 * Scrolls the setting fragment's content view down to 288 dp, converted to pixels for the current
 * screen.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.util.DisplayUtils;

class ScrollContentRunnable implements Runnable {
    final NewsSettingFragment fragment;

    ScrollContentRunnable(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sv_content.scrollTo(0, DisplayUtils.dipToPixels(288));
    }
}
