/*
 * IntentListener that drops every intent. OnewsManager installs it by default and notifies it
 * after dispatchNews opens a news URL in a viewer.
 */
package com.cmcm.onews.sdk;

import android.content.Intent;

/**
 * Default no-op implementation
 * 
 */
class DefaultIntentListener implements IntentListener {

    final OnewsManager owner;

    DefaultIntentListener(OnewsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onIntent(Intent intent) {
        // ignored
    }
}
