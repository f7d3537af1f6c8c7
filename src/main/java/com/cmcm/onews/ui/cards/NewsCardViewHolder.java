/*
 * Holds the views of one news card row, all found by id once in the constructor, and hands binding
 * to the card itself. bind casts the card to ScenarioCardBinder and lets it fill this holder.
 * Recycling is allowed only once isImageReady reports the image view ready.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class NewsCardViewHolder extends ImageViewHolder {
	AsyncImageView image;
	TextView title;
	TextView source;
	TextView time;
	TextView commentCount;
	TextView tag;
	TextView label;

	public NewsCardViewHolder(View view) {
		super(view);
		this.image = (AsyncImageView) view.findViewById(R.id.cf);
		this.title = (TextView) view.findViewById(R.id.cs);
		this.source = (TextView) view.findViewById(R.id.cg);
		this.time = (TextView) view.findViewById(R.id.ck);
		this.commentCount = (TextView) view.findViewById(R.id.bZ);
		this.tag = (TextView) view.findViewById(R.id.cc);
		// The comment count and label share one typeface from FontManager. Both lookups must find
		// their views, or setTypeface throws NullPointerException.
		final Typeface typeface = FontManager.getInstance().getTypeface(view.getContext());
		this.commentCount.setTypeface(typeface);
		this.label = (TextView) view.findViewById(R.id.cr);
		this.label.setTypeface(typeface);
		NewsCard.clearTextView(this.title);
	}

	/**
	 * Any card passed here must implement ScenarioCardBinder, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void bind(NewsCardBase cardBase, boolean selected, boolean read, boolean pinned, boolean inverse, boolean playing, ImageLoader.ImageListener imageCache) {
		((ScenarioCardBinder) cardBase).bindButtonCard(this, cardBase, selected, read, pinned, inverse, playing, imageCache);
	}

	@Override
	public boolean canRecycle() {
		return isImageReady(this.image);
	}
}
