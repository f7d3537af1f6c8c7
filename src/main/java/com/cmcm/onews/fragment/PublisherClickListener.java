/*
 * Sends a click on the publisher header to clickOpenCms when mNewsOnePageHeaderSubscribe has a
 * source image, and to clickOpenPublisher otherwise.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class PublisherClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    PublisherClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
            fragment.clickOpenCms();
        } else {
            fragment.clickOpenPublisher();
        }
    }
}
