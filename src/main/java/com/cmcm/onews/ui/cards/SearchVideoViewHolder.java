/*
 * Binds a video search result from a SpecialListItem. bind reads the thumbnail URL and the
 * duration from the first JSON string in the news item's body video list, loads the thumbnail, and
 * sets the title, duration, info and comment texts. It then shows a check box and a background
 * color for selection mode. getCheckBox gives callers access to the check box.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.NewsCheckBox;
import com.cmcm.onews.util.TimeFormatUtil;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideoViewHolder extends ImageViewHolder {

    public TextView titleView;
    public TextView durationView;
    public TextView infoView;
    public TextView extraView;
    public AsyncImageView thumbnail;
    NewsCheckBox checkBox;

    public SearchVideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = (AsyncImageView) itemView.findViewById(R.id.item_image);
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        infoView = (TextView) itemView.findViewById(R.id.item_source);
        extraView = (TextView) itemView.findViewById(R.id.item_comment_count);
        extraView.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
        checkBox = (NewsCheckBox) itemView.findViewById(R.id.item_check_box);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        SpecialListItem card = (SpecialListItem) item;
        // These defaults cover a missing or empty list and bad JSON: an empty thumbnail URL and
        // zero duration.
        String bodyVideoThumb = "";
        long videoDuration = 0;
        ArrayList videoList = card.getNews().getBodyVideoList();
        if (videoList != null && videoList.size() > 0) {
            // Only the first entry counts, and it must be a String that holds a JSON object with
            // "thumbnail" and "duration" keys; optString and optLong return "" and 0 when a key is
            // absent.
            String json = (String)videoList.get(0);
            try {
                JSONObject videoObj = new JSONObject(json);
                bodyVideoThumb = videoObj.optString("thumbnail");
                videoDuration = videoObj.optLong("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (showImage) {
            thumbnail.setVisibility(View.VISIBLE);
            thumbnail.loadImage(bodyVideoThumb, listener);
        } else {
            // When images are off, the view stays visible and is given an empty URL instead of
            // being hidden.
            thumbnail.loadImage("", listener);
        }

        titleView.setText(card.getSummary());
        if(card.getNews().isRead()){
            // Read results use a half-transparent text color; unread results are opaque.
            titleView.setTextColor(0x80212121);
        }else{
            titleView.setTextColor(0xFF1E1E1E);
        }
        durationView.setText(TimeFormatUtil.formatDuration(videoDuration));

        card.bindTexts(infoView, extraView, card.getInfoText().toString(), card.getNewsItem().getCommentCount());

        // selection mode: show the check box and highlight the item
        if (card.isSelectMode() && card.isSelectable()) {
            NewsCardBase.setVisibilityIfChanged(checkBox, View.VISIBLE);
            checkBox.setChecked(card.isSelected());
            // Selected items get a light grey background, and the rest stay white.
            itemView.setBackgroundColor(card.isSelected() ? 0xFFE9E9E9 : 0xFFFFFFFF);
        } else {
            // Every other case hides the check box and resets the background to white, which
            // clears a highlight left by an earlier bind of this reused view.
            NewsCardBase.setVisibilityIfChanged(checkBox, View.GONE);
            itemView.setBackgroundColor(0xffffffff);
        }
    }

    
    public NewsCheckBox getCheckBox(){
        return checkBox;
    }
}
