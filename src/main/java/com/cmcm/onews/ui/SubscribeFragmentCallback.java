/*
 * Binds the subscribe list activity to an OnNewsEventListener; it adds no behavior of its own.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.fragment.OnNewsEventListener;

class SubscribeFragmentCallback implements OnNewsEventListener {
    final NewsSubscribeListActivty activity;

    SubscribeFragmentCallback(NewsSubscribeListActivty activity) {
        this.activity = activity;
    }
}
