/*
 * Binds a ThumbnailCard as a vote item and handles its vote taps. bind shows the
 * like-minus-dislike score and a full-width thumbnail whose height follows the width-to-height
 * ratio in the first image URL. It also sets the summary title, the source with a fixed fallback,
 * and the relative time. onClick follows the same voting rules as VideoHolder: a repeat vote only
 * opens a link, a switched vote takes back the old one, and each new vote is reported.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.dislike.ReportStat;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;

public class VoteCard extends ImageViewHolder implements View.OnClickListener {
  private final TextView upvoteView;
  private final TextView downvoteView;
  private final TextView scoreView;
  private final TextView sourceView;
  private final TextView timeView;
  private final TextView infoView;
  private final TextView titleView;
  private final AsyncImageView thumbnail;

  public VoteCard(View itemView) {
    super(itemView);

    upvoteView = (TextView) itemView.findViewById(R.id.cD);
    downvoteView = (TextView) itemView.findViewById(R.id.cB);
    scoreView = (TextView) itemView.findViewById(R.id.cC);
    sourceView = (TextView) itemView.findViewById(R.id.bX);
    timeView = (TextView) itemView.findViewById(R.id.ca);
    infoView = (TextView) itemView.findViewById(R.id.cr);
    titleView = (TextView) itemView.findViewById(R.id.cu);
    thumbnail = (AsyncImageView) itemView.findViewById(R.id.cf);
    
    Typeface typeface = FontManager.getInstance().getTypeface(itemView.getContext());
    upvoteView.setTypeface(typeface);
    downvoteView.setTypeface(typeface);
    timeView.setTypeface(typeface);
    infoView.setTypeface(typeface);
  }

  /**
   * Set by each bind and read by onClick.
   */
  private ThumbnailCard card;

  @Override public void bind(NewsCardBase newsCard, boolean withImage, boolean isReuse, boolean isInLoadedPages, boolean isInFirstScreen, boolean lastVisibleIsChanged, ImageLoader.ImageListener imageLoader) {
    super.bind(newsCard, withImage, isReuse, isInLoadedPages, isInFirstScreen, lastVisibleIsChanged, imageLoader);
    card = (ThumbnailCard) newsCard;
    upvoteView.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.ai));
    downvoteView.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.ah));

    card.setAttitudeColors(scoreView, upvoteView, downvoteView, card.getNews().getXHasUpdown());
    try {
      // Non-numeric like or dislike counts show a score of 0; 7 likes and 2 dislikes show 5.
      int score = Integer.parseInt(card.getNews().getLikeCount()) - Integer.parseInt(card.getNews().getDislikeCount());
      scoreView.setText(String.valueOf(score));
    }
    catch (NumberFormatException e) {
      scoreView.setText("0");
    }

    if (withImage) {
      NewsCardBase.setVisibilityIfChanged(thumbnail, View.VISIBLE);
      ArrayList<String> imageList = card.getNews().getBodyImageList();
      int height = (int) calcImageHeight(imageList);
      // Existing RelativeLayout params keep their rules and change only when the height differs.
      // Any other params are replaced by new full-width ones placed below R.id.fl.
      if (thumbnail.getLayoutParams() != null && thumbnail.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
        if (imageParams.height != height) {
          imageParams.height = height;
          thumbnail.setLayoutParams(imageParams);
        }
      } else {
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        imageParams.addRule(RelativeLayout.BELOW, R.id.fl);
        thumbnail.setLayoutParams(imageParams);
      }
      // Without an image URL, loadImage gets a null URL and a null listener.
      if (imageList != null && !imageList.isEmpty()) {
        thumbnail.loadImage(imageList.get(0), imageLoader);
      }
      else {
        thumbnail.loadImage(null, null);
      }
    } else {
      NewsCardBase.setVisibilityIfChanged(thumbnail, View.GONE);
    }

    titleView.setText(card.getSummary());

    if (card.getNews().isRead()) {
      // Read titles use alpha 0x80, about half opacity; unread ones use the darker opaque
      // 0xff1e1e1e.
      titleView.setTextColor(0x80212121);
    } else {
      titleView.setTextColor(0xff1e1e1e);
    }
    String authorName;
    // An empty or null category falls back to the fixed source name.
    if (TextUtils.isEmpty(card.getNews().getOriginalCategory())) {
      authorName = "r/Redd";
    }
    else {
      authorName = card.getNews().getOriginalCategory();
    }

    String commentCount = card.getNewsItem().getCommentCount();
    card.bindTexts(sourceView, timeView, authorName, commentCount);
    card.bindRelativeTime(infoView, isReuse, card.getNews().getStime(), card.getNews().getPubtime());

    card.syncAttitude();

    // Listeners are attached after card is set, so taps see the card of this bind.
    upvoteView.setOnClickListener(this);
    downvoteView.setOnClickListener(this);
  }

  // Image URLs end in "_<width>_<height>.<ext>"; the height is scaled to the screen width.
  private float calcImageHeight(ArrayList<String> imageList) {
    float height;
    // With no image, or on any parse failure, the height is 203 dp in pixels. Otherwise
    // "pic_800_600.jpg" loses its extension and gives height 600 after the last underscore, then
    // width 800 after the one before. A ratio of 800 / 600 on a 1080-pixel screen gives 1080 /
    // 1.333 = 810.
    if (imageList == null || imageList.isEmpty()) {
      height = DisplayUtils.dipToPixels(203);
    } else {
      try {
        String imageUrl = imageList.get(0);
        String temImageUrl = imageUrl.substring(0, imageUrl.lastIndexOf("."));
        float image_h = Float.parseFloat(temImageUrl.substring(temImageUrl.lastIndexOf("_") + 1, temImageUrl.length()));
        temImageUrl = temImageUrl.substring(0, temImageUrl.lastIndexOf("_"));
        float image_w = Float.parseFloat(temImageUrl.substring(temImageUrl.lastIndexOf("_") + 1, temImageUrl.length()));
        float adjuest = image_w / image_h;
        height = DisplayUtils.getScreenWidth() / adjuest;
      } catch (Exception ex) {
        height = DisplayUtils.dipToPixels(203);
      }
    }
    return height;
  }

  @Override public void onClick(View view) {
    NewsItem newsItem = card.getNews();
    if (view.getId() == R.id.cD) {
      try {
        // An existing upvote, from voteState or the news item's flag, only opens link message
        // R.string.ag and skips the report.
        if (card.voteState.equals("1") || ("1".equals(newsItem.getXHasUpdown()))) {
          card.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.ag));
          return;
        }
        else {
          // A prior downvote is taken back first: 10 likes and 4 dislikes become 11 and 3, moving
          // the score from 6 to 8.
          if (card.voteState.equals("-1") || ("-1".equals(newsItem.getXHasUpdown()))) {
            newsItem.setDislikeCount(String.valueOf(Integer.parseInt(newsItem.getDislikeCount()) - 1));
          }
          upvoteView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.f));
          // The vote state and colors change before the counts are parsed, so a non-numeric count
          // still records the vote while the catch shows 0.
          card.voteState = "1";
          card.setAttitudeColors(scoreView, upvoteView, downvoteView, "1");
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
      // Runs for every new vote, including one whose counts failed to parse; code 1 reports an
      // upvote, 2 a downvote.
      card.reportAttitude(card.getScenario(), newsItem, "1");
      ReportStat.report(1, 1);
    }
    else if (view.getId() == R.id.cB) {
      try {
        // Mirrors the upvote branch with message R.string.af, taking a prior upvote back from the
        // likes.
        if (card.voteState.equals("-1") || ("-1".equals(newsItem.getXHasUpdown()))) {
          card.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.af));
          return;
        }
        else {
          if (card.voteState.equals("1") || ("1".equals(newsItem.getXHasUpdown()))) {
            newsItem.setLikeCount(String.valueOf(Integer.parseInt(newsItem.getLikeCount()) - 1));
          }
          downvoteView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.f));
          card.voteState = "-1";
          card.setAttitudeColors(scoreView, upvoteView, downvoteView, "-1");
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
      card.reportAttitude(card.getScenario(), newsItem, "-1");
      ReportStat.report(2, 1);
    }
  }
}
