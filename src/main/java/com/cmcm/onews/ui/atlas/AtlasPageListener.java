/*
 * AtlasViewGroup passes each tap from its PhotoViewer on through this callback.
 */
package com.cmcm.onews.ui.atlas;

import android.view.View;

/**
 * Hears a tap on a gallery page, at the tap's position within the page.
 */
public interface AtlasPageListener {
    void onTap(View v, float x, float y);
}
