/*
 * One query and two commands, each given the Activity whose orientation is at stake.
 */
package com.cmcm.onews.sdk;

import android.app.Activity;

/** Lets the host turn its screen for full-screen video. */
public interface PageListener {
    boolean supportsLandscape(Activity activity);

    void enterLandscape(Activity activity);

    void enterPortrait(Activity activity);
}
