/*
 * Click listener for the subscribe fragment that does nothing.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class NoopSubscribeClickListener implements View.OnClickListener {
    final NewsSubscribeFragment fragment;

    NoopSubscribeClickListener(NewsSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
