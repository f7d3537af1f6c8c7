/*
 * Builds a vertical header for a video news item: the constructor inflates the layout, pads the
 * view and looks up its two text views, then bindData fills the title and an info line from a
 * NewsItem, with the source name shown only when the flag is set.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

public class NewsOnePageHeaderVideoDetial extends LinearLayout {
    private TextView titleView;
    private TextView infoView;
    private boolean showSourceName = false;
    ViewVisibilityHelper helper = new ViewVisibilityHelper();

    public NewsOnePageHeaderVideoDetial(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.B, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(DisplayUtils.dipToPixels(18), DisplayUtils.dipToPixels(10), DisplayUtils.dipToPixels(18), DisplayUtils.dipToPixels(10));
        initViews();
    }

    /**
     * Chains to the attribute constructor first, so inflation happens before the flag is stored;
     * the flag only takes effect at the next bindData.
     */
    public NewsOnePageHeaderVideoDetial(Context context, boolean showSourceName) {
        this(context, null);
        this.showSourceName = showSourceName;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.fg);
        infoView = (TextView) findViewById(R.id.fi);
    }

    public void bindData(NewsItem newsItem) {
        titleView.setText(newsItem.getTitle());
        // Stays 0 without a video summary, and any non-positive duration drops the duration suffix
        // entirely.
        long duration = 0;
        if (newsItem.getVideoSummary() != null) {
            duration = newsItem.getVideoSummary().duration;
        }
        if (showSourceName) {
            // With source "X" and duration 95 the text is "X · 95 " followed by the R.string.aH
            // text.
            infoView.setText(newsItem.getSource() + (duration > 0 ? (" · " + duration + " " + getContext().getString(R.string.aH)) : ""));
        } else {
            // Without the source name the text begins with the separator, as in " · 95 …", and is
            // empty when duration is 0.
            infoView.setText((duration > 0 ? (" · " + duration + " " + getContext().getString(R.string.aH)) : "") + "");
        }

    }
}
