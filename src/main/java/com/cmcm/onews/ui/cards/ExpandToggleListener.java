/*
 * Switches a summary between full display and two lines when the expand control is tapped.
 * LineCountChecker installs this listener only after finding more than two lines. Each click flips
 * the holder's titleExpanded flag, changes the subtitle's maximum lines and ellipsizing, and
 * rotates the toggle view over 200 ms.
 */
package com.cmcm.onews.ui.cards;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
  final LineCountChecker checker;

  ExpandToggleListener(LineCountChecker checker) {
    this.checker = checker;
  }

  @Override
  public void onClick(View v) {
    if (!checker.holder.titleExpanded) {
      checker.holder.titleExpanded = true;
      // Integer.MAX_VALUE lines with no ellipsize lets the whole summary show.
      checker.holder.subtitleView.setMaxLines(Integer.MAX_VALUE);
      checker.holder.subtitleView.setEllipsize(null);
      // This rotates the toggle from 0 to -180 degrees, and collapsing runs the reverse, so the
      // toggle's angle tracks titleExpanded.
      ObjectAnimator animator = ObjectAnimator.ofFloat(checker.holder.expandToggle, "rotation", 0, -180);
      animator.setDuration(200);
      animator.start();
    } else {
      checker.holder.titleExpanded = false;
      // Two lines with an END ellipsis matches the collapsed state LineCountChecker first applied.
      checker.holder.subtitleView.setMaxLines(2);
      checker.holder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      ObjectAnimator animator = ObjectAnimator.ofFloat(checker.holder.expandToggle, "rotation", -180, 0);
      animator.setDuration(200);
      animator.start();
    }
  }
}
