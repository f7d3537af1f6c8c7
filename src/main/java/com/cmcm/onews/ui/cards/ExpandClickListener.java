/*
 * Toggles the header text between a four-line cap and unlimited lines, rotating the arrow to 0 or
 * 180 degrees over 150 ms.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final HeaderHolder holder;

    ExpandClickListener(HeaderHolder header) {
        this.holder = header;
    }

    @Override
    public void onClick(View v) {
        // The state lives on the holder rather than on this listener, so the fresh listener that
        // each bind creates keeps the current expansion.
        if (holder.expanded) {
            holder.contentView.setMaxLines(4);
            holder.expanded = false;
            holder.expandArrow.animate().rotation(0).setDuration(150);
        } else {
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
            holder.expanded = true;
            holder.expandArrow.animate().rotation(180).setDuration(150);
        }
    }
}
