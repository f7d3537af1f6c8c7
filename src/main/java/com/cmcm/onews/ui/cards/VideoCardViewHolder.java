/*
 * Binds a VideoCard. bind parses the first entry of the news body-video list as JSON to get a
 * thumbnail URL, description and duration. It loads the thumbnail through the shared Volley
 * ImageLoader with a ThumbnailLoadListener, then shows the title and the formatted duration. The
 * thumbnail view's tag holds the last requested URL, which the listener checks before showing a
 * bitmap. The container and content fields come from ContainerHolder and are filled in the
 * constructor.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.MareriaProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCardViewHolder extends ContainerHolder {
  NewsItemRootLayout rootLayout;
  ImageView thumbnailView;
  ImageView playIconView;
  MareriaProgressBar progressBar;
  TextView titleView;
  TextView durationView;

  public VideoCardViewHolder(View view) {
    super(view);
    rootLayout = (NewsItemRootLayout) view.findViewById(R.id.cb);
    thumbnailView = (ImageView) view.findViewById(R.id.cf);
    container = (ViewGroup) view.findViewById(R.id.cj);
    content = view.findViewById(R.id.cA);
    playIconView = (ImageView) view.findViewById(R.id.ch);
    progressBar = (MareriaProgressBar) view.findViewById(R.id.ci);
    titleView = (TextView) view.findViewById(R.id.cs);
    durationView = (TextView) view.findViewById(R.id.eI);
    NewsCard.clearTextView(titleView);
  }

  @Override
  public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                   boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    VideoCard card = (VideoCard) cardBase;
    String thumbnailUrl = "";
    String title = "";
    long videoDuration = 0;
    // Only the first video entry is read. A missing list or unparsable JSON leaves the defaults:
    // an empty URL, an empty title and a duration of zero.
    ArrayList<String> videos = card.getNews().getBodyVideoList();
    if (videos != null && videos.size() > 0) {
      String body = videos.get(0);
      try {
        JSONObject videoJson = new JSONObject(body);
        thumbnailUrl = videoJson.optString("thumbnail");
        title = videoJson.optString("description");
        videoDuration = videoJson.optLong("duration");
      } catch (JSONException exception) {
        exception.printStackTrace();
      }
    }
    if (isImageVisible) {
      // The bitmap is cleared before a new request so a recycled view does not keep showing the
      // previous row's thumbnail while loading.
      thumbnailView.setImageBitmap(null);
      thumbnailView.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(thumbnailUrl)) {
        // The tag is set before the request, so a response delivered immediately from cache
        // already passes the listener's URL check.
        thumbnailView.setTag(thumbnailUrl);
        BitmapCacheManager.getInstance().getImageLoader().get(thumbnailUrl, new ThumbnailLoadListener(this, thumbnailUrl));
      } else {
        thumbnailView.setImageResource(R.drawable.t);
      }
    } else {
      // With images off, the fallback drawable is shown and no request is made.
      thumbnailView.setImageResource(R.drawable.t);
    }
    titleView.setText(title);
    // A zero or negative duration leaves durationView's text as it was.
    if (videoDuration > 0) {
      String duration = formatDuration(videoDuration);
      durationView.setText(duration);
    }
  }

  /**
   * Formats seconds as [h:]mm:ss, with hours unpadded and shown only when nonzero. For example,
   * 3725 gives 1:02:05 and 75 gives 01:15.
   */
  private String formatDuration(long videoDuration) {
    String ret = "";
    int hrs = (int) (videoDuration / 60 / 60);
    if (hrs > 0) {
      ret += hrs + ":";
    }
    // Minutes are the seconds left after whole hours, divided by 60: (3725 - 3600) / 60 = 2.
    int min = (int) ((videoDuration - hrs * 60 * 60) / 60);
    if (min < 10) {
      ret += "0" + min + ":";
    } else {
      ret += min + ":";
    }
    // Seconds come straight from modulo 60, whatever the hours and minutes: 3725 % 60 = 5, padded
    // to "05".
    int sec = (int) (videoDuration % 60);
    if (sec < 10) {
      ret += "0" + sec;
    } else {
      ret +="" + sec;
    }
    return ret;
  }
}
