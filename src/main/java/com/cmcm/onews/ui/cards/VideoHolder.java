/*
 * Binds a DownloadCard video item and handles its taps. bind reads the first body-video JSON entry
 * for a thumbnail URL and a video URL, and sizes the image container from dimensions encoded in
 * those URLs. It fills the vote, title and source views, then picks the status overlay from the
 * cached file and the downloader's progress. The public imageUrl and progressView are what
 * DownloadCard's callbacks check and drive. Taps on the overlay go to the card's callback, while
 * vote taps update the counts locally and report the vote.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.dislike.ReportStat;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.GifProgressView;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.model.NewsItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoHolder extends ContainerHolder implements View.OnClickListener {
  private final TextView upvoteView;
  private final TextView downvoteView;
  private final TextView scoreView;
  private final TextView authorView;
  private final TextView timeView;
  private final TextView infoView;
  private final TextView titleView;
  private final AsyncImageView thumbnail;
  private FrameLayout imageContainer;
  private FrameLayout statusContainer;
  private final TextView statusText;
  private ImageView retryIcon;
  /**
   * Driven directly by DownloadCard as download progress arrives.
   */
  public GifProgressView progressView;

  /**
   * Card from the latest bind; onClick reads it, so taps assume bind has run.
   */
  private DownloadCard item;

  public VideoHolder(View itemView) {
    super(itemView);

    upvoteView = (TextView) itemView.findViewById(R.id.cD);
    downvoteView = (TextView) itemView.findViewById(R.id.cB);
    scoreView = (TextView) itemView.findViewById(R.id.cC);
    authorView = (TextView) itemView.findViewById(R.id.bX);
    timeView = (TextView) itemView.findViewById(R.id.ca);
    infoView = (TextView) itemView.findViewById(R.id.cr);
    titleView = (TextView) itemView.findViewById(R.id.cu);
    thumbnail = (AsyncImageView) itemView.findViewById(R.id.cf);
    container = (ViewGroup) itemView.findViewById(R.id.cj);
    content = itemView.findViewById(R.id.cA);
    imageContainer = (FrameLayout) itemView.findViewById(R.id.bE);
    progressView = (GifProgressView) itemView.findViewById(R.id.bH);
    statusContainer = (FrameLayout) itemView.findViewById(R.id.eb);
    retryIcon = (ImageView) itemView.findViewById(R.id.bF);
    statusText = (TextView) itemView.findViewById(R.id.bG);
    statusText.setTypeface(FontManager.getInstance().getTypeface(statusText.getContext()));
    
    Typeface typeface = FontManager.getInstance().getTypeface(itemView.getContext());
    upvoteView.setTypeface(typeface);
    downvoteView.setTypeface(typeface);
    timeView.setTypeface(typeface);
    infoView.setTypeface(typeface);
  }

  /**
   * Holds the card's video url after a successful JSON parse and an empty string otherwise;
   * DownloadCard ignores events unless its url equals this.
   */
  public String imageUrl;
  @Override public void bind(NewsCardBase newsCard, boolean withImage, boolean isReuse, boolean isInLoadedPages, boolean isInFirstScreen, boolean lastVisibleIsChanged, ImageLoader.ImageListener imageLoader) {
    super.bind(newsCard, withImage, isReuse, isInLoadedPages, isInFirstScreen, lastVisibleIsChanged, imageLoader);
    item = (DownloadCard) newsCard;
    ((NewsItemRootLayout) itemView).setExpandState(item);
    // This local holds the thumbnail URL and shadows the field. The field is cleared next so a
    // recycled holder stops matching the previous card's downloads.
    String imageUrl = "";
    this.imageUrl = imageUrl;
    ArrayList<String> temp = item.getNews().getBodyVideoList();
    if (temp != null && temp.size() > 0) {
      String info = temp.get(0);
      try {
        JSONObject object = new JSONObject(info);
        imageUrl = object.optString("thumbnail");
        // The card keeps the first url it got, so later binds of the same card don't replace it.
        if (TextUtils.isEmpty(item.url)) {
          item.url = object.optString("url");
        }
        this.imageUrl = item.url;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    
    // Height and width are zeroed, then read from the thumbnail URL; the video url is tried only
    // when either is still 0. Both parses share one try, so an exception on the thumbnail skips
    // the fallback and leaves any zero in place.
    try {
      item.size[0] = 0;
      item.size[1] = 0;
      if (!TextUtils.isEmpty(imageUrl)) {
        item.parseSize(imageUrl, item.size);
      }
      if ((item.size[0] == 0 || item.size[1] == 0) && !TextUtils.isEmpty(item.url)) {
        item.parseSize(item.url, item.size);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    // The container is resized only when both dimensions are known, to screen width with the same
    // ratio. For example, 640 by 360 on a 1080-pixel screen gives 1080 / 640 * 360 = 607.5, cast
    // to 607.
    if (!(item.size[0] == 0 || item.size[1] == 0)) {
      int totalWidth = item.size[0];
      int totalHeight = item.size[1];
      int width = DisplayUtils.getScreenWidth();
      int height = (int) ((float)width / totalWidth * totalHeight);
      ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
      // Layout params are set only when they differ, avoiding a new layout request on unchanged
      // rebinds.
      if (params.width != width
          || params.height != height) {
        params.width = width;
        params.height = height;
        imageContainer.setLayoutParams(params);
      }
    }

    if (withImage) {
      thumbnail.setVisibility(View.VISIBLE);
      thumbnail.loadImage(imageUrl, imageLoader);
    } else {
      thumbnail.loadImage("", imageLoader);
    }

    upvoteView.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.ai));
    downvoteView.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.ah));

    item.setAttitudeColors(scoreView, upvoteView, downvoteView, item.getNews().getXHasUpdown());
    try {
      // Score is likes minus dislikes, so "12" and "3" give 9; a non-numeric count shows 0.
      int score = Integer.parseInt(item.getNews().getLikeCount()) - Integer.parseInt(item.getNews().getDislikeCount());
      scoreView.setText(String.valueOf(score));
    }
    catch (NumberFormatException e) {
      scoreView.setText("0");
    }

    titleView.setText(item.getSummary());

    if (item.getNews().isRead()) {
      titleView.setTextColor(0x80212121);
    } else {
      titleView.setTextColor(0xff1e1e1e);
    }

    item.bindTexts(authorView, timeView, item.getNews().getOriginalCategory(), item.getNewsItem().getCommentCount());
    item.bindRelativeTime(infoView, isReuse, item.getNews().getStime(), item.getNews().getPubtime());

    item.syncAttitude();
    
    // No url, or an existing cached file, shows the retry icon. Otherwise status R.string.D is
    // shown with the downloader's known progress. Without progress, an empty bar starts only when
    // isInFirstScreen and lastVisibleIsChanged are both true; any other case shows retry.
    if (TextUtils.isEmpty(item.url)) {
      showRetry();
    } else {
      String filePath = FileUtils.getCachedFilePath(item.url);
      File file = null;
      if (!TextUtils.isEmpty(filePath)) {
        file = new File(filePath);
      }
      if (file != null && file.exists() && file.isFile()) {
        showRetry();
      } else {
        showStatus(R.string.D);
        com.android.volley.extra.DownloadProgress progress = BitmapCacheManager.getInstance().getDownloader().getProgress(item.url);
        if (progress != null && progress.total != 0) {
          float f = (float)progress.done / (float)progress.total;
          progressView.setProgress(f);
        } else {
          if (isInFirstScreen && lastVisibleIsChanged) {
            progressView.reset();
            progressView.setProgressDirect(0F);
          } else {
            showRetry();
          }
        }
      }
    }

    upvoteView.setOnClickListener(this);
    downvoteView.setOnClickListener(this);
  }

  public void showRetry() {
    // Does nothing if either view is missing from the layout. Otherwise the retry icon replaces
    // the status container and its taps reach onClick.
    if (retryIcon != null && statusContainer != null){
      retryIcon.setOnClickListener(this);
      retryIcon.setVisibility(View.VISIBLE);
      statusContainer.setVisibility(View.GONE);
    }
  }

  public void showStatus(int statusTextResId) {
    if (statusContainer == null || retryIcon == null || statusText == null) {
      return;
    }
    retryIcon.setVisibility(View.GONE);
    statusContainer.setOnClickListener(this);
    statusContainer.setVisibility(View.VISIBLE);
    statusText.setText(statusText.getContext().getText(statusTextResId));
  }

  @Override public void onClick(View view) {
    // Taps on the status container or retry icon go to the card's callback with the card's current
    // holder, and do nothing without a callback.
    if (view.getId() == R.id.eb || view.getId() == R.id.bF) {
      if (item.callback != null) {
        item.callback.bindItem(item, (ContainerHolder) item.holder);
      }
      return;
    }
    NewsItem newsItem = item.getNews();
    if (view.getId() == R.id.cD) {
      try {
        // An existing upvote, from this card's voteState or the news item's flag, only opens link
        // message R.string.ag and skips the report below.
        if (item.voteState.equals("1") || ("1".equals(newsItem.getXHasUpdown()))) {
          item.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.ag));
          return;
        }
        else {
          // Switching from a downvote first removes it: 10 likes and 4 dislikes become 11 and 3,
          // so the score goes from 6 to 8.
          if (item.voteState.equals("-1") || ("-1".equals(newsItem.getXHasUpdown()))) {
            newsItem.setDislikeCount(String.valueOf(Integer.parseInt(newsItem.getDislikeCount()) - 1));
          }
          upvoteView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.f));
          // voteState and the colors change before the counts are parsed, so a non-numeric count
          // still marks the vote while the catch shows 0.
          item.voteState = "1";
          item.setAttitudeColors(scoreView, upvoteView, downvoteView, "1");
          String likeCnt = String.valueOf(Integer.parseInt(newsItem.getLikeCount()) + 1);
          newsItem.setLikeCount(likeCnt);
          newsItem.setXHasUpdown("1");
          int score = Integer.parseInt(likeCnt) - Integer.parseInt(newsItem.getDislikeCount());
          scoreView.setText(String.valueOf(score));
        }
      }
      catch (NumberFormatException e) {
        scoreView.setText("0");
      }
      // Reached after any new vote, even when parsing failed; report code 1 marks an upvote and 2
      // a downvote.
      item.reportAttitude(item.getScenario(), newsItem, "1");
      ReportStat.report(1, 1);
    }
    else if (view.getId() == R.id.cB) {
      try {
        // Mirrors the upvote branch: an existing downvote only opens link message R.string.af, and
        // a prior upvote is taken back from the likes first.
        if (item.voteState.equals("-1") || ("-1".equals(newsItem.getXHasUpdown()))) {
          item.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.af));
          return;
        }
        else {
          if (item.voteState.equals("1") || ("1".equals(newsItem.getXHasUpdown()))) {
            newsItem.setLikeCount(String.valueOf(Integer.parseInt(newsItem.getLikeCount()) - 1));
          }
          downvoteView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.f));
          item.voteState = "-1";
          item.setAttitudeColors(scoreView, upvoteView, downvoteView, "-1");
          String dislikeCnt = String.valueOf(Integer.parseInt(newsItem.getDislikeCount()) + 1);
          newsItem.setDislikeCount(dislikeCnt);
          newsItem.setXHasUpdown("-1");
          int score = Integer.parseInt(newsItem.getLikeCount()) - Integer.parseInt(dislikeCnt);
          scoreView.setText(String.valueOf(score));
        }
      }
      catch (NumberFormatException e) {
        scoreView.setText("0");
      }
      item.reportAttitude(item.getScenario(), newsItem, "-1");
      ReportStat.report(2, 1);
    }
  }
}
