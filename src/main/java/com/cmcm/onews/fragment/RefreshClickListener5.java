package com.cmcm.onews.fragment;

import android.view.View;

/**
 * Each click calls the fragment's refresh().
 */
class RefreshClickListener5 implements View.OnClickListener {
    final NewsAlbumFragment fragment;
    RefreshClickListener5(NewsAlbumFragment fragment){
        this.fragment =fragment;
    }


    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }

}
