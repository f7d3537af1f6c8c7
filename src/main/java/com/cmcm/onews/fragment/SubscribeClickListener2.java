/*
 * Click handler on the subscribe header: when the header has a source image the CMS page opens,
 * otherwise the publisher page opens.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class SubscribeClickListener2 implements View.OnClickListener {
    final NewsOnePageVideoFragment fragment;

    SubscribeClickListener2(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
            this.fragment.clickOpenCms();
        } else {
            this.fragment.clickOpenPublisher();
        }
    }
}
