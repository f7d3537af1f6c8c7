/*
 * Binds an ImageListCard into an ImageListHolder. It sets the summary title, dimmed when read,
 * plus the tag, source and comment texts and the relative time. It also handles an optional extra
 * view inflated from a stub when the news is enabled, up to three images, and a more icon wired
 * through bindItemClick. onPause does nothing.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;

import java.util.List;

public class ImageListCard extends ScenarioItem {

  public ImageListCard(NewsItem news, ONewsScenario scenario) {
    super(news, scenario);
  }

  @Override
  public void bindHolder(ImageListHolder holder, NewsCardBase newsCard, boolean withImage, boolean isReuse, boolean lastVisibleIsChanged, ImageLoader.ImageListener imageLoader) {
    // All data comes from the newsCard argument, not from this, so the argument must be an
    // ImageListCard.
    ImageListCard imageListCard = (ImageListCard) newsCard;
    holder.titleView.setText(imageListCard.getSummary());

    imageListCard.bindTag(holder.timeView, holder.subtitleView);

    String cat = imageListCard.getInfoText().toString();
    String commentCount = imageListCard.getNewsItem().getCommentCount();
    imageListCard.bindTexts(holder.subtitleView, holder.sourceView, cat, commentCount);

    imageListCard.bindRelativeTime(holder.commentView, isReuse, imageListCard.getNews().getStime(), imageListCard.getNews().getPubtime());

    if (imageListCard.getNews().isRead()) {
      // Read titles use the same gray at alpha 0x80, about half opacity; unread ones are fully
      // opaque.
      holder.titleView.setTextColor(0x80212121);
    } else {
      holder.titleView.setTextColor(0xff212121);
    }

    if (imageListCard.getNews().isEnabled()) {
      // The extra view is inflated from its stub on first need. A ViewStub can inflate only once,
      // so later binds reuse holder.placeholderView.
      if (holder.placeholderView == null) {
        holder.placeholderView = holder.stub.inflate();
        AbstractCard.setVisibilityIfChanged(holder.placeholderView, View.VISIBLE);
      } else {
        AbstractCard.setVisibilityIfChanged(holder.placeholderView, View.VISIBLE);
      }
    } else {
      if (holder.placeholderView != null) {
        AbstractCard.setVisibilityIfChanged(holder.placeholderView, View.GONE);
      }
    }

    if (withImage) {
      AbstractCard.setVisibilityIfChanged(holder.imageContainer, View.VISIBLE);
      // All three views get the default drawable before any URL is loaded, including views the
      // list does not reach.
      holder.imageView1.setDefaultImageResId(R.drawable.K);
      holder.imageView2.setDefaultImageResId(R.drawable.K);
      holder.imageView3.setDefaultImageResId(R.drawable.K);
      List<String> list = imageListCard.getNews().getImageList();
      if (list != null) {
        int length = list.size();
        // Only the first three URLs are used. With a shorter list the later views get no loadImage
        // call, and a null list loads none.
        for (int i = 0; i < length; ++i) {
          if (i == 0) {
            holder.imageView1.loadImage(list.get(0), imageLoader);
          } else if (i == 1) {
            holder.imageView2.loadImage(list.get(1), imageLoader);
          } else if (i == 2) {
            holder.imageView3.loadImage(list.get(2), imageLoader);
          }
        }
      }
    } else {
      AbstractCard.setVisibilityIfChanged(holder.imageContainer, View.GONE);
    }

    imageListCard.scrollToView(holder.moreIcon);

    // The more icon is hidden for the devloc006 scenario, for promotions and for multi-channel
    // items, and shown otherwise.
    if (imageListCard.getScenario().isDevloc006() || imageListCard.isPromotion() || imageListCard.isMultiChannel()) {
      AbstractCard.setVisibilityIfChanged(holder.moreIcon, View.GONE);
    } else {
      AbstractCard.setVisibilityIfChanged(holder.moreIcon, View.VISIBLE);
    }

    imageListCard.bindItemClick(holder.moreIcon);

    // While loading, the source text is hidden but keeps its space, since an INVISIBLE view still
    // takes part in layout.
    if (imageListCard.isLoading()) {
      holder.sourceView.setVisibility(View.INVISIBLE);
    }

  }

  @Override
  public void onPause() {
    // Do nothing.
  }
  
}
