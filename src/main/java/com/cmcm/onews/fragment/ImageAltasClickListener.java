/*
 * On click, opens the fragment's image gallery through openImgAltas, always passing the string
 * "0".
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ImageAltasClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    ImageAltasClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openImgAltas("0");
    }
}
