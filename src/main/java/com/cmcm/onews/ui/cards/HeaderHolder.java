/*
 * Binds a HeaderCard into an OpenCmsHeaderView. The constructor looks up the avatar, subtitle,
 * content and arrow views once. Bind then copies the card's non-empty strings into them, wires a
 * HeaderScrollListener, schedules an EllipsisChecker and attaches an ExpandClickListener. Those
 * helpers share the expanded and ellipsisChecked flags with this holder.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.CircleImageView;
import com.cmcm.onews.ui.widget.OpenCmsHeaderView;
import com.cmcm.onews.util.font.FontManager;

public class HeaderHolder extends ImageViewHolder {
    OpenCmsHeaderView header;
    /** The avatar */
    private CircleImageView avatar;
    /** The subtitle */
    private TextView subtitleView;
    /** The main content */
    TextView contentView;
    /** The expand arrow */
    TextView expandArrow;

    /**
     * ExpandClickListener flips this flag, and bind never resets it, so expansion persists when
     * the holder is rebound.
     */
    boolean expanded;
    boolean ellipsisChecked;

    public HeaderHolder(View v) {
        super(v);
        // The inflated root must itself be an OpenCmsHeaderView, or this cast throws
        // ClassCastException.
        header = (OpenCmsHeaderView) v;

        avatar = (CircleImageView) header.findViewById(R.id.dW);
        avatar.setImageResource(R.drawable.n);
        subtitleView = (TextView) header.findViewById(R.id.dX);
        contentView = (TextView) header.findViewById(R.id.dV);
        expandArrow = (TextView) header.findViewById(R.id.dU);
        expandArrow.setTypeface(FontManager.getInstance().getTypeface(v.getContext()));
    }

    @Override
    public void bind(NewsCardBase holder, boolean longview,
                     boolean show_notlike, boolean show_menu, boolean vertical,
                     boolean showImage, ImageLoader.ImageListener volleyRequestQueue) {
        final HeaderCard headerCard = (HeaderCard) holder;
        header.setHeightListener(new HeaderScrollListener(this, headerCard));

        // An empty or null string skips the update, so a reused holder keeps the text it showed
        // before.
        if (!TextUtils.isEmpty(headerCard.title)) {
            // reset the avatar to the default image before showing the title
            avatar.resetImage(R.drawable.n);
            avatar.setTitle(headerCard.title);
        }

        if (!TextUtils.isEmpty(headerCard.subtitle)) {
            subtitleView.setText(headerCard.subtitle);
        }

        if (!TextUtils.isEmpty(headerCard.source)) {
            contentView.setText(headerCard.source);
        }

        // A delay to run ellipsis checker
        if (!ellipsisChecked) {
            // The 300 ms wait gives the TextView time to lay out, since getLayout returns null
            // before that. Once a check has run, later binds of this holder skip it.
            contentView.postDelayed(new EllipsisChecker(this), 300);
        }

        expandArrow.setOnClickListener(new ExpandClickListener(this));
    }
}
