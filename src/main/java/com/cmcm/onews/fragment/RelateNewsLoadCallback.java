/*
 * Fetch task for a video page's related news. From each result it keeps only the special-type
 * items and sends them to the fragment's handler as message 1002 when there are any. It also
 * records the upack for the source and replaces the fragment's associateNewses with the filtered
 * list.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

import java.util.ArrayList;
import java.util.List;

class RelateNewsLoadCallback extends NewsFetchTask {
    final NewsOnePageVideoFragment fragment;

    RelateNewsLoadCallback(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        super();
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult result) {
        super.onItemResult(request, result);
        // A result without items leaves both associateNewses and associateUpack unchanged.
        if (result.getItems() != null) {
            List<NewsItem> dataList = new ArrayList();
            for (NewsItem arr : (List<NewsItem>) result.getItems()) {
                if (arr.isSpecialType()) {
                    dataList.add(arr);
                }
            }
            // For items [special, plain, special], two items are sent; an empty filtered list
            // sends nothing, but associateNewses is still cleared below.
            if (dataList.size() > 0) {
                Message msg = new Message();
                msg.obj = dataList;
                msg.what = 1002;
                // Without a handler, the list is still stored in associateNewses.
                if (this.fragment.mHandler != null) {
                    this.fragment.mHandler.sendMessage(msg);
                }
            }
            if (!(result == null || result.getSource() == null)) {
                // The upack comes straight from the result when the fragment was opened from a
                // push, else from the stored header for the request's scenario.
                if (this.fragment.isFromGcm()) {
                    this.fragment.associateUpack = result.getSource().getUpack();
                } else {
                    this.fragment.associateUpack = NewsStorage.getInstance().queryHeader(ONewsScenario.copy(request.getScenario())).getUpack();
                }
            }
            // Clearing before addAll replaces the previous set instead of appending to it.
            this.fragment.associateNewses.clear();
            this.fragment.associateNewses.addAll(dataList);
        }
    }
}
