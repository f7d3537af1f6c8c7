/*
 * List adapter that shows news items as rows with title, source, an optional first image and an
 * optional video duration. The row count is capped by a limit read once from the settings
 * provider, unless the NewsListCallback reports that the list is expanded. getView fills a reused
 * row through ListViewHolder, greys out read items and tells the callback about each item it
 * binds.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SettingsProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NewsListAdapter extends BaseAdapter {
    final int typeCount = 2;
    final int typeTop = 0;
    final int typeNormal = 1;
    private Context context;
    private List items;
    private LayoutInflater inflater;
    boolean showImages;
    private NewsListCallback listener;
    /**
     * Row cap used while not expanded; it is read once at construction, so later setting changes
     * aren't seen.
     */
    int maxCount;

    public NewsListAdapter(Context context, List items, boolean showImages, NewsListCallback listener) {
        this.context = context;
        this.items = items;
        this.showImages = showImages;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        maxCount = getRelatedLimit();
    }

    @Override
    public int getCount() {
        // Expanded shows every item, otherwise min(size, maxCount); e.g. 10 items with a cap of 6
        // give 6 rows. Without a callback the cap always applies.
        if (listener != null) return listener.isExpanded() ? items.size() : items.size() > maxCount? maxCount : items.size();
        return items.size() > maxCount? maxCount : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Items whose display value equals the hex form of 1 are top rows; the hex 2 branch and
        // the fallback both give typeNormal.
        if (HexFormatter.toHex(1).equals(((NewsItem) items.get(position)).getDisplay())){
            return typeTop;
        } else if (HexFormatter.toHex(2).equals(((NewsItem) items.get(position)).getDisplay())){
            return typeNormal;
        } else {
            return typeNormal;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            holder = new ListViewHolder();
            // Inflated without a parent; storing the holder in the row's tag lets recycled rows
            // skip the findViewById calls.
            convertView = inflater.inflate(R.layout.O, null);
            holder.imageView = (AsyncImageView) convertView.findViewById(R.id.cf);
            holder.titleView = (TextView) convertView.findViewById(R.id.cs);
            holder.sourceView = (TextView) convertView.findViewById(R.id.ck);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.cb);
            holder.commentView = (TextView) convertView.findViewById(R.id.cg);
            holder.durationView = (TextView) convertView.findViewById(R.id.aC);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        NewsItem item = (NewsItem) items.get(position);
        // The duration shows only when a callback exists, it reports expanded, the item has a
        // video summary with a positive duration, and images are on. With no callback, the
        // duration view keeps whatever visibility the recycled row had.
        if (listener != null) {
            boolean inListView = listener.isExpanded();
            if (inListView && item.getVideoSummary() != null) {
                if (item.getVideoSummary().duration > 0 && showImages) {
                    holder.durationView.setVisibility(View.VISIBLE);
                    // duration is taken as seconds and turned into milliseconds; e.g. 95 becomes
                    // 95000 ms and is shown as "01:35".
                    holder.durationView.setText(formatDuration(item.getVideoSummary().duration * 1000));
                } else {
                    holder.durationView.setVisibility(View.GONE);
                }
            } else {
                holder.durationView.setVisibility(View.GONE);
            }
        }
        holder.titleView.setText(item.getTitle());
        holder.sourceView.setText(item.getSource());
        // Top rows never show an image; other rows show the first image URL with a default
        // drawable when showImages is on. Every branch sets visibility because the row may be
        // recycled.
        if (HexFormatter.toHex(1).equals(((NewsItem) items.get(position)).getDisplay())){
            // top style
            holder.imageView.setVisibility(View.GONE);
        } else if (HexFormatter.toHex(2).equals(((NewsItem) items.get(position)).getDisplay())) {
            // normal style
            if (showImages) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setDefaultImageResId(R.drawable.K);
                holder.imageView.loadImage(getFirstImageUrl(item), Request.Priority.LOW, null);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            if (showImages) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setDefaultImageResId(R.drawable.K);
                holder.imageView.loadImage(getFirstImageUrl(item), Request.Priority.LOW, null);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        }

        // Both colours are set in each branch so that a recycled row from a read item doesn't keep
        // grey title text.
        if (item.isRead()) {
            holder.titleView.setTextColor(Color.parseColor("#898989"));
            holder.sourceView.setTextColor(Color.parseColor("#FFB2B2B2"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#FF1E1E1E"));
            holder.sourceView.setTextColor(Color.parseColor("#FFB2B2B2"));
        }
        if (listener != null) {
            listener.onItemBound(item);
        }
        return convertView;
    }

    /**
     * Formats the time as the minutes and seconds of a UTC date, so an offset from the epoch reads
     * as a plain duration; at an hour or more the minutes wrap, e.g. 3,700,000 ms shows "01:40".
     */
    private String formatDuration(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * Returns the first image URL, or an empty string for a null item or an item with no images.
     */
    public String getFirstImageUrl(NewsItem item) {
        if (item == null) {
            return "";
        }
        ArrayList<String> uris = item.getImageList();
        if (uris != null && !uris.isEmpty()) {
            return uris.get(0);
        }
        return "";
    }

    /**
     * Reads the related-news limit from the SDK's settings provider under section 2 and the given
     * keys, defaulting to 6 when no provider is set; 6 is also passed as the lookup's default.
     */
    public static int getRelatedLimit() {
        SettingsProvider settingsInfoProvider = OnewsManager.INSTAMCE.scenarioListener;
        int count = 6;
        if (settingsInfoProvider != null) {
            count = settingsInfoProvider.getIntValue(
                    2,
                    "us_relatenews_section_key",
                    "relatenews_lmit",
                    6);
        }
        return count;
    }
}
