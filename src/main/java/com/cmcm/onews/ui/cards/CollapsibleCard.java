/*
 * Holds the expanded or collapsed state of a collapsible feed card, which CollapsibleCardBinder
 * reads when binding. expandable decides whether the card may expand, and expanded2 is the current
 * state. setViewHeight writes layout params only when the requested height differs from the view's
 * current height.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class CollapsibleCard extends NewsCard {

  private boolean expanded2 = true;
  private boolean expandable = true;

  public CollapsibleCard(NewsItem newsItem, ONewsScenario scenario) {
    super(newsItem, scenario);
    position = CardType.COLLAPSIBLE;
  }

  public void reportAdExtraEvent(boolean expandable) {
    this.expandable = expandable;
  }

  /**
   * This skips setLayoutParams when the height already matches. WRAP_CONTENT (-2) never equals a
   * measured height, so that value is reapplied every time.
   */
  static void setViewHeight(View view, int height) {
    if (height != view.getHeight()) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.height = height;
      view.setLayoutParams(lp);
    }
  }

  public void setExpanded2(boolean expanded2) {
    // Collapsing is always accepted, but expanding is ignored while expandable is false. For
    // example, with expandable=false and expanded2=false, setExpanded2(true) leaves expanded2
    // false.
    if (expandable || !expanded2) {
      this.expanded2 = expanded2;
    }
  }

  public boolean onWaveDone() {
    return expanded2;
  }

  /**
   * This is true only when both flags are set, unlike onWaveDone, which ignores expandable.
   */
  public boolean getSourceText() {
    return expandable && expanded2;
  }
}
