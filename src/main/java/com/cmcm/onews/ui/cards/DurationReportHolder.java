/*
 * View holder that binds no data: each call to bind sends one ReportDuration with type 7 and
 * ignores the item, the flags and the listener.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.dislike.ReportDuration;
import com.cmcm.onews.model.ImageViewHolder;

public class DurationReportHolder extends ImageViewHolder{

    public DurationReportHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        new ReportDuration().setType(7).report();
    }
}
