/*
 * Loads the cached scenarios, sorts them with NewsItemComparator, and after execution passes them
 * to the NewsFragment as recent locations. The returned list is sorted in place, and sorting is
 * skipped for a null or empty list.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.NewsItemComparator;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.RecentLocationUtil;

import java.util.Collections;
import java.util.List;

public class SortedNewsLoadTask extends AsyncLoadTask {

    final NewsFragment fragment;

    public SortedNewsLoadTask(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadSortedNews((Void[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showSortedNews((List) result);
    }

    protected List loadSortedNews(Void... voids) {
        List list = OnewsManager.INSTAMCE.getCachedScenarios();
        if (list != null && list.size() > 0) {
            Collections.sort(list, new NewsItemComparator());
        }
        return list;
    }

    protected void showSortedNews(List list) {
        // Nothing is saved for a finished fragment or an empty result, so the last-update
        // timestamp moves only when locations were actually passed on.
        if (!fragment.isFinish() && list != null && list.size() > 0) {
            RecentLocationUtil.saveRecentLocations(fragment.getActivity(), list);
            fragment.updateRecentLocations(list);
            NewsPreferences.getInstance(fragment.getContext()).setLastUpdateTimestamp(System.currentTimeMillis());
        }
    }
}
