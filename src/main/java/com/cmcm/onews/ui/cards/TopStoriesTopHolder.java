/*
 * Binds a feed card to a bracket row by copying the card's title into one text view. The view is
 * looked up once, when the holder is built. Every other bind flag and the image listener are
 * ignored.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

/**
 * The top bracket of a special list in the feed (and, through its subclass, the bottom one): shows
 * the list's title.
 */
public class TopStoriesTopHolder extends ImageViewHolder {
    private final TextView title;

    public TopStoriesTopHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, and null if the inflated layout has no view with this id.
        title = (TextView) itemView.findViewById(R.id.top_stories_title);
    }

    @Override
    public void bind(NewsCardBase card, boolean reLoadImage, boolean showWifiFloat, boolean showDislikeFloat,
                     boolean showA5listFloat, boolean showHiddenFloat, ImageLoader.ImageListener imageLoader) {
        // Guards against a layout without the title view, so such a row still binds with nothing
        // shown.
        if (title != null) {
            title.setText(card.getTitle());
        }
    }
}
