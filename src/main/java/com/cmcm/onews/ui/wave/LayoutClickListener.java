/*
 * Holds the layout it serves but does nothing on click.
 */
package com.cmcm.onews.ui.wave;

import android.view.View;

/**
 * Makes the layout clickable, so that it takes the touches its ripple needs. The click itself
 * reaches the layout's listener through the ripple once it has spread, so nothing happens here.
 */
class LayoutClickListener implements View.OnClickListener {
    final RectClickRelativeLayout layout;

    LayoutClickListener(RectClickRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
    }
}
