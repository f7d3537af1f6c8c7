/*
 * Checks off the main thread whether a TopicItem is stored in NewsStorage, then colors the given
 * TextView and stores the Boolean in its tag. VideoViewHolder reads that tag to toggle the
 * favorite state.
 */
package com.cmcm.onews.ui.cards;

import android.widget.TextView;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.storage.NewsStorage;

class CheckFavoriteTask extends AsyncLoadTask {

    private TextView textView;

    @Override
    protected void onPostExecute(Object result) {
        applyFavorite((Boolean) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryFavorite((TopicItem[]) params);
    }

    public CheckFavoriteTask(TextView textView) {
        this.textView = textView;
    }

    protected Boolean queryFavorite(TopicItem... params) {
        // No item, or a null first item, counts as not saved; only the first element is ever
        // checked.
        if (params.length == 0) {
            return false;
        }
        if (params[0] == null) {
            return false;
        }
        TopicItem card = params[0];
        return NewsStorage.getInstance().hasRecord(card.getNews(), card.getScenario());
    }

    protected void applyFavorite(Boolean result) {
        textView.setTextColor(VideoViewHolder.getAttitudeColor(result.booleanValue()));
        textView.setTag(result);
    }

}
