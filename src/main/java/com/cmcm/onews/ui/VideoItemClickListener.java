/*
 * Click listener for the video page header item; it reads the type of the first header item.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.DrawableItem;

class VideoItemClickListener implements View.OnClickListener{
    final NewsOnePageVideoActivity activity;

    VideoItemClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty header list ends the click without reading any item.
        if(activity.headerItems == null||activity.headerItems.size() <= 0){
            return;
        }
        int type = ((DrawableItem) activity.headerItems.get(0)).type;
    }
}
