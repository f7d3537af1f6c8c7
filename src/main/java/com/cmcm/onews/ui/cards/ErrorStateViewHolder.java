/*
 * Binds an ErrorStateCard to one of three layouts inside the same row. A non-empty message shows
 * the content area with that message and a retry button. Otherwise, a card without content shows
 * the same area with fixed resource strings. A card with content hides both and shows the
 * container instead. The row's own visibility and height follow the card's onWaveDone flag.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class ErrorStateViewHolder extends ImageViewHolder {

  LinearLayout container;
  private LinearLayout contentLayout;
  private TextView titleView;
  private TextView messageView;
  private TextView retryButton;

  public ErrorStateViewHolder(View itemView) {
    super(itemView);
    container = (LinearLayout) itemView.findViewById(R.id.dc);
    contentLayout = (LinearLayout) itemView.findViewById(R.id.cT);
    titleView = (TextView) itemView.findViewById(R.id.eP);
    titleView.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
    messageView = (TextView) itemView.findViewById(R.id.eF);
    retryButton = (TextView) itemView.findViewById(R.id.eN);
  }

  @Override
  public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                   boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    final ErrorStateCard errorStateCard = (ErrorStateCard) cardBase;
    NewsCardBase.setVisibilityIfChanged(itemView, errorStateCard.onWaveDone() ? View.VISIBLE : View.GONE);
    // When onWaveDone is true the row is visible at WRAP_CONTENT height; when false it is GONE at
    // 1 pixel height.
    ErrorStateCard.setViewHeight(itemView, errorStateCard.onWaveDone() ? ViewGroup.LayoutParams.WRAP_CONTENT : 1);
    // A new listener on each bind ties clicks to the card currently bound, so a recycled holder
    // does not retry for an earlier card.
    retryButton.setOnClickListener(new RetryClickListener(this, errorStateCard));

    // TextUtils.isEmpty treats null and "" alike, so a null message falls through to the
    // hasContent check.
    if (!TextUtils.isEmpty(errorStateCard.message)) {
      errorStateCard.hideView(container);
      errorStateCard.showView(contentLayout);
      errorStateCard.showView(retryButton);
      // Button and message strings come from the context held by OnewsManager.INSTAMCE, not from
      // the view's context.
      retryButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.o));
      messageView.setText(errorStateCard.message);
    } else if (!errorStateCard.hasContent) {
      errorStateCard.hideView(container);
      errorStateCard.showView(contentLayout);
      errorStateCard.showView(retryButton);
      retryButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.p));
      messageView.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.q));
    } else {
      errorStateCard.hideView(contentLayout);
      errorStateCard.hideView(retryButton);
      errorStateCard.showView(container);
    }
  }
}
