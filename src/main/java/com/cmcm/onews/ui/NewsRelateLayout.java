/*
 * Vertical layout, built in code, holding one CmRecyclerView with a linear layout manager.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.cmcm.onews.ui.widget.CmRecyclerView;

/**
 * The related-news section under an article: a list of related cards, hidden when the cloud
 * setting turns related news off.
 */
public class NewsRelateLayout extends LinearLayout {
    public final CmRecyclerView relatedList;

    public NewsRelateLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        relatedList = new CmRecyclerView(context);
        relatedList.setLayoutManager(new LinearLayoutManager(context));
        // Full width and wrapping its content in height, so the section takes only the height of
        // the rows it shows.
        addView(relatedList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShowRelatedNews(boolean show) {
        // GONE rather than INVISIBLE, so a hidden section leaves no space behind.
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setAdapter(RelatedNewsAdapter adapter) {
        relatedList.setAdapter(adapter);
    }
}
