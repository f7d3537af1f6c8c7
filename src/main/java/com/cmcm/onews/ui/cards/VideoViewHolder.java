/*
 * Binds a TopicItem as a video card and handles its taps. bind parses the first body-video JSON
 * for the thumbnail and the duration and fills the texts. For scenarios whose channel byte is 28,
 * it also shows the play and favorite controls and starts a CheckFavoriteTask that colors and tags
 * the toggle. onClick starts playback, or flips the favorite state through AttitudeUpdateTask on
 * BackgroundHandlerThread, or hands other taps to the card's callback.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.TimeFormatUtil;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewHolder extends ContainerHolder implements View.OnClickListener {

    public AsyncImageView thumbnail;
    public ImageView iconView;
    public TextView titleView;
    public TextView playButton;
    public TextView infoView;
    public TextView toggleView;
    public TextView durationView;
    public ImageView moreIcon;
    public TextView extraView;
    public TextView dateView;
    public TextView relativeTimeView;
    public NewsItemRootLayout rootLayout;
    /**
     * Set by bind and read by onClick, so each click acts on the most recently bound card; a click
     * before the first bind would find it null.
     */
    public TopicItem topicItem;

    public VideoViewHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.item_root);
        thumbnail = (AsyncImageView) itemView.findViewById(R.id.item_image);
        // container and content are inherited from ContainerHolder and are assigned here from this
        // layout.
        container = (ViewGroup) itemView.findViewById(R.id.item_container);
        iconView = (ImageView) itemView.findViewById(R.id.video_play_icon);
        titleView = (TextView) itemView.findViewById(R.id.video_title);
        playButton = (TextView) itemView.findViewById(R.id.video_play);
        infoView = (TextView) itemView.findViewById(R.id.video_source);
        content = itemView.findViewById(R.id.video_content);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        moreIcon = (ImageView) itemView.findViewById(R.id.item_more);
        extraView = (TextView) itemView.findViewById(R.id.item_comment_count);
        dateView = (TextView) itemView.findViewById(R.id.item_date);
        toggleView = (TextView) itemView.findViewById(R.id.video_favorite);
        Typeface tf = FontManager.getInstance().getTypeface(itemView.getContext());
        playButton.setTypeface(tf);
        extraView.setTypeface(tf);
        toggleView.setTypeface(tf);
        // relative publish time view
        relativeTimeView = (TextView) itemView.findViewById(R.id.item_relative_time);
        relativeTimeView.setTypeface(tf);
        NewsCard.clearTextView(titleView);

    }

    @Override
    public boolean canRecycle() {
        return isImageReady(thumbnail);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        topicItem = (TopicItem) item;
        // The empty URL and zero duration stay in place when the list is absent or empty, or when
        // its first entry is not valid JSON.
        String bodyVideoThumb = "";
        long videoDuration = 0;
        ArrayList videoList = topicItem.getNews().getBodyVideoList();
        if (videoList != null && videoList.size() > 0) {
            String json = (String)videoList.get(0);
            try {
                JSONObject videoObj = new JSONObject(json);
                bodyVideoThumb = videoObj.optString("thumbnail");
                videoDuration = videoObj.optLong("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This holder is the listener for all four views, and onClick tells them apart by
        // identity; taps on the icon or the content go to the callback branch.
        playButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
        content.setOnClickListener(this);
        toggleView.setOnClickListener(this);


        titleView.setText(topicItem.getSummary());
        durationView.setText(TimeFormatUtil.formatDuration(videoDuration));
        topicItem.bindTexts(infoView, extraView, topicItem.getInfoText().toString(), topicItem.getNewsItem().getCommentCount());

        topicItem.bindRelativeTime(relativeTimeView, showTime, topicItem.getNews().getStime(), topicItem.getNews().getPubtime());

        if (showImage) {
            thumbnail.setVisibility(View.VISIBLE);
            thumbnail.loadImage(bodyVideoThumb, listener);
        } else {
            thumbnail.loadImage("", listener);
        }
        topicItem.bindDate(dateView);
        if (topicItem.isCardLayout()) {
            // In card layout, the source text is hidden after bindTexts has filled it.
            infoView.setVisibility(View.GONE);
        }

        // Only this channel shows the play button and the favorite toggle and hides the more icon.
        boolean isFavor = topicItem.getScenario().getChannelByte() == 28;

        if (isFavor) {
            playButton.setVisibility(View.VISIBLE);
            toggleView.setVisibility(View.VISIBLE);
            CheckFavoriteTask cft = new CheckFavoriteTask(toggleView);
            // The storage lookup runs off the main thread and later sets the toggle's color and
            // Boolean tag; onClick needs that tag before a toggle tap has any effect.
            cft.execute(new TopicItem[]{topicItem});
            moreIcon.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
            toggleView.setVisibility(View.GONE);

            // Devloc006 scenarios, promotions and multi-channel cards get no more icon; otherwise
            // the icon is shown and bindItemClick attaches its tap handling.
            if (topicItem.getScenario().isDevloc006() || topicItem.isPromotion()
                    || topicItem.isMultiChannel()) {
                NewsCardBase.setVisibilityIfChanged(moreIcon, View.GONE);
            } else {
                NewsCardBase.setVisibilityIfChanged(moreIcon, View.VISIBLE);
                topicItem.bindItemClick(moreIcon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Context c = v.getContext();
        if (v == playButton) {
            // playVideo receives the callback's isAvailable result, or false when there is no
            // callback.
            boolean isFavor = topicItem.callback != null ? topicItem.callback.isAvailable() : false;
            CmVideoPlayerManager.getInstance().playVideo(c, topicItem, isFavor);
        } else if (v == toggleView) {
            Object tv = toggleView.getTag();
            if (tv != null && tv instanceof Boolean) {
                boolean isFavor = (Boolean) tv;
                toggleView.setTextColor(getAttitudeColor(!isFavor));
                // The tag and the color flip at once on the main thread, and storage follows in
                // the background. For example, a saved item (tag true) gets the unfavorite color
                // and tag false, and AttitudeUpdateTask gets remove = true and deletes the record.
                toggleView.setTag(!isFavor ? true : false);
                saveFavorite(topicItem.getNews(), topicItem.getScenario(), isFavor);
            }
        } else if (topicItem.callback != null) {
            topicItem.callback.bindItem(topicItem,this);
        }
    }

    private void saveFavorite(NewsItem news, ONewsScenario scenario, boolean isFavor) {
        BackgroundHandlerThread.post(new AttitudeUpdateTask(this, isFavor, news, scenario));
    }

    public static int getAttitudeColor(boolean isFavor) {
        // Returns the favorite color for true and the other color for false, parsing fixed ARGB
        // strings on each call.
        return Color.parseColor(isFavor ? "#FFD4101E" : "#FFC1C7D2");
    }

}
