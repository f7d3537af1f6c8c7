/*
 * Runs after the subtitle has been laid out with unlimited lines and decides whether the expand
 * toggle is needed. More than two lines collapses the text to two with an ellipsis and wires an
 * ExpandToggleListener. Otherwise the toggle is hidden.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;

class LineCountChecker implements Runnable {
  final ExpandableTextViewHolder holder;

  LineCountChecker(ExpandableTextViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    // For example, a five-line summary collapses to two lines, while a two-line summary is left
    // whole.
    if (holder.subtitleView.getLineCount() > 2) {
      holder.subtitleView.setMaxLines(2);
      holder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      holder.expandToggle.setVisibility(View.VISIBLE);
      holder.expandToggle.setOnClickListener(new ExpandToggleListener(this));
    } else {
      holder.expandToggle.setVisibility(View.GONE);
    }
  }
}
