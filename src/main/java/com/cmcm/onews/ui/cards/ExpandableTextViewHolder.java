/*
 * Binds a TitleOnlyCard as a title plus an expandable summary. bind decides which of the two texts
 * to show, resets the summary to unlimited lines and posts a LineCountChecker. After layout, that
 * checker either collapses the summary to two lines with a toggle or hides the toggle.
 * ExpandToggleListener then flips between the two states through the shared titleExpanded field.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class ExpandableTextViewHolder extends ImageViewHolder {
    TextView titleView;

    TextView subtitleView;

    final TextView expandToggle;

    RelativeLayout titleContainer;

    LinearLayout textContainer;

    /**
     * This is true while the summary is fully expanded. In this code only ExpandToggleListener
     * changes it.
     */
    boolean titleExpanded;

    /**
     * This holder is always recyclable, unlike the image holders, whose answer depends on
     * isImageReady.
     */
    @Override
    public boolean canRecycle() {
        return true;
    }

    public ExpandableTextViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.cs);
        titleContainer = (RelativeLayout) itemView.findViewById(R.id.cb);
        textContainer = (LinearLayout) itemView.findViewById(R.id.eo);
        subtitleView = (TextView) itemView.findViewById(R.id.ct);
        expandToggle = (TextView) itemView.findViewById(R.id.eC);
        expandToggle.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
    }

    @Override
    public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
        boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
        TitleOnlyCard card = (TitleOnlyCard) cardBase;
        // Whitespace-only text counts as empty; for example, a title of "  " hides the title view.
        boolean titleEmpty = TextUtils.isEmpty(card.getSummary()) || TextUtils.isEmpty(card.getSummary().toString().trim());
        boolean summaryEmpty = TextUtils.isEmpty(card.getNews().getSummary())
                || TextUtils.isEmpty(card.getNews().getSummary().toString().trim());
        // When both texts are empty, the whole text block is hidden and nothing else in it is
        // updated.
        if (titleEmpty && summaryEmpty) {
            textContainer.setVisibility(View.GONE);
        } else {
            textContainer.setVisibility(View.VISIBLE);
            if (titleEmpty) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.getSummary());
            }
            // The toggle stays hidden until LineCountChecker has measured the new text.
            expandToggle.setVisibility(View.GONE);
            if (summaryEmpty) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                // Lines and ellipsize are reset before measuring, so getLineCount reports the
                // text's full length rather than a limit left by a previous bind.
                subtitleView.setMaxLines(Integer.MAX_VALUE);
                subtitleView.setEllipsize(null);
                subtitleView.setText(card.getNews().getSummary());
                // The check is posted rather than run now because the line count is known only
                // after the view lays out the new text.
                subtitleView.post(new LineCountChecker(this));
            }
            // Read items get the first title color unless the action equals the hex flag built
            // from 64; the two color ints are used as given.
            if (card.getNews().isRead() && !ItemFlags.toHexFlag(64).equals(card.getNews().getAction())) {
                titleView.setTextColor(-2145312479);
            } else {
                titleView.setTextColor(-14606047);
            }
        }

    }
}
