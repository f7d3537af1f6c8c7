/*
 * Opens a news detail screen chosen by the position code and reports whether it handled the item.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.ActivityLauncher;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsOpenCmsActivity;

class DefaultActivityLauncher implements ActivityLauncher {

    final MainEntry entry;

    DefaultActivityLauncher(MainEntry entry) {
        this.entry = entry;
    }

    /**
     * Position 4 or 128 opens the one-page video screen, 32 the album, 8192 the CMS page and 16384
     * the live blog. Any other value, such as 1, opens nothing and returns false.
     */
    @Override
    public boolean launch(Context context, ONewsScenario scenario, NewsItem newsItem, int position, int itemHeight) {
        // position selects the news action type
        if (position == 4 || position == 128) {
            NewsOnePageVideoActivity.open(context, newsItem, scenario, itemHeight, null);
        } else if (position == 32) {
            NewsAlbumActivity.start(context, newsItem, scenario, itemHeight);
        } else if (position == 8192) {
            NewsOpenCmsActivity.start(context, newsItem, scenario, itemHeight);
        } else if (position == 16384){
            NewsLiveBlogActivity.launch(context,newsItem,scenario,itemHeight);
        } else {
            return false;
        }

        return true;
    }
}
