/*
 * Single callback that receives an Intent and returns nothing to the SDK.
 */
package com.cmcm.onews.sdk;

import android.content.Intent;

/** Hears each intent that the SDK starts for the host app. */
public interface IntentListener {
    void onIntent(Intent intent);
}
