/*
 * List of related news below an article that records which items were shown and clicked, so they
 * can be collected for reporting. The adapter reports each bound item through
 * RelatedNewsAdapterCallback into addShownNews, and item clicks go through
 * RelatedNewsItemClickListener into addClickedNews and the two hooks. getShownNews and
 * getClickedNews hand back the recorded items once each. In limit mode a static id set keeps an id
 * from being recorded twice across pages.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RelatedNewsView extends LinearLayout {

    private ZListView listView;
    List newsList;
    NewsListAdapter adapter;
    /**
     * The adapter callback returns this as its isExpanded answer; it also switches the shown cap
     * and turns on the static id sets.
     */
    boolean isLimitMode;
    private TextView countView;

    ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();

    /**
     * Keys are content ids. A value becomes null once drained, but the key stays, so the id is not
     * recorded again.
     */
    private Map shownNewsMap = new HashMap();
    private Map clickedNewsMap = new HashMap();

    // ids already recorded in limit mode, shared by all instances
    private static HashSet shownIds = new HashSet();
    private static HashSet clickedIds = new HashSet();

    public RelatedNewsView(Context context, boolean isLimitMode) {
        super(context);
        this.isLimitMode = isLimitMode;
        LayoutInflater.from(context).inflate(R.layout.z, this);
        setOrientation(LinearLayout.VERTICAL);
        // Starts collapsed until setNews gets a non-empty list.
        setLayoutVisibility(View.GONE);
        setBackgroundColor(context.getResources().getColor(R.color.j));
        initViews();
    }

    private void initViews() {
        listView = (ZListView) findViewById(R.id.dn);
        countView = (TextView) findViewById(R.id.eh);
        listView.setOnItemClickListener(new RelatedNewsItemClickListener(this));
    }

    public void setCountText(int textResId) {
        countView.setText(textResId);
    }

    public void onNewsClicked(NewsItem item) {
    }

    /**
     * Passed to the adapter; always false here, and subclasses may override it.
     */
    public boolean isExpanded() {
        return false;
    }

    public void onNewsIdSelected(String id) {
    }

    public void setNews(List list) {
        // A null or empty list is ignored, keeping the previous list, adapter and visibility.
        if (list == null || list.size() <= 0) {
            return;
        }
        newsList = list;
        setLayoutVisibility(VISIBLE);
        // A new adapter is built on each call, and its callback feeds addShownNews.
        adapter = new NewsListAdapter(OnewsManager.INSTAMCE.getContext(), newsList, isExpanded(), new RelatedNewsAdapterCallback(this));
        listView.setAdapter(adapter);
    }

    public void setLayoutVisibility(int visibility) {
        visibilityHelper.setVisibilityAndHeight(this, visibility);
    }

    void addShownNews(NewsItem item) {
        if (item == null) {
            return;
        }
        // In limit mode an id already recorded by any instance is skipped entirely, including the
        // read-time report.
        if (isLimitMode && shownIds.contains(item.getContentId())) {
            return;
        }
        if (!shownNewsMap.containsKey(item.getContentId())) {
            // The cap counts every key ever stored, drained or not. Example: outside limit mode,
            // after ids a, b and c are stored, a fourth id d is not stored but is still reported
            // below.
            final int limit = isLimitMode ? 10 : 3;
            if (shownNewsMap.size() < limit) {
                shownNewsMap.put(item.getContentId(), item);
                if (isLimitMode) {
                    shownIds.add(item.getContentId());
                }
                if (SdkLog.debug)
                    SdkLog.logNewsDetail(String.format("关联展示新闻id  %s", item.getContentId()));
            }
        }
        ReadTimeReporter.getInstance().reportRelatedShow(item.getContentId());
    }

    final void addClickedNews(NewsItem item) {
        if (item == null) {
            return;
        }
        // Clicks have no cap; each id is stored once per instance, and in limit mode once across
        // all instances.
        if (isLimitMode && clickedIds.contains(item.getContentId())) {
            return;
        }
        if (!clickedNewsMap.containsKey(item.getContentId())) {
            clickedNewsMap.put(item.getContentId(), item);
            if (isLimitMode) {
                clickedIds.add(item.getContentId());
            }
            if (SdkLog.debug)
                SdkLog.logNewsDetail(String.format("关联点击新闻id  %s", item.getContentId()));
        }
        ReadTimeReporter.getInstance().reportRelatedClick(item.getContentId());
    }

    /**
     * Returns the NewsItem values still present and sets each to null, so a second call returns
     * only items recorded since the first call; the keys remain.
     */
    public List drainNews(Map map) {
        List result = new ArrayList();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() != null && entry.getValue() instanceof NewsItem) {
                result.add(entry.getValue());
                entry.setValue(null);
            }
        }
        return result;
    }

    public List getShownNews() {
        return drainNews(shownNewsMap);
    }

    public List getClickedNews() {
        return drainNews(clickedNewsMap);
    }
}
