/*
 * Carries the state that ErrorStateViewHolder renders: whether content exists, an optional
 * message, a retry callback and the visibility flag returned by onWaveDone. Its show and hide
 * helpers change a view's visibility only when it differs and skip null views. setViewHeight
 * reapplies layout params only when the height changes.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.view.ViewGroup;

public class ErrorStateCard extends NewsCard {

  boolean hasContent;
  /**
   * A non-empty message takes precedence over hasContent when ErrorStateViewHolder binds.
   */
  String message;
  /**
   * RetryClickListener calls this only while the holder's container is GONE. It may be null, in
   * which case taps do nothing.
   */
  RetryCallback retryCallback;

  private boolean visible;

  protected ErrorStateCard() {
    super(null, null);
  }

  void showView(View view) {
    if (view != null && view.getVisibility() != View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
    }
  }

  void hideView(View view) {
    if (view != null && view.getVisibility() != View.GONE) {
      view.setVisibility(View.GONE);
    }
  }

  static void setViewHeight(View view, int height) {
    if (height != view.getHeight()) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.height = height;
      view.setLayoutParams(lp);
    }
  }

  public boolean onWaveDone() {
    return visible;
  }
}
