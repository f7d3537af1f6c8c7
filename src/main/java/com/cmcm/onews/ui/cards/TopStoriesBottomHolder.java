/*
 * Reuses the top bracket's binding unchanged, so the bottom bracket shows the list's title in the
 * same kind of title view.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

/**
 * The bottom bracket of a special list in the feed: bound like the top one, with the list's title.
 */
public class TopStoriesBottomHolder extends TopStoriesTopHolder {

    public TopStoriesBottomHolder(View itemView) {
        super(itemView);
    }
}
