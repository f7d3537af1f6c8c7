/*
 * Image view that loads urls through the shared ImageLoader held by BitmapCacheManager and, unless
 * fading is turned off, fades a newly delivered bitmap in from a solid color. The two loadImage
 * overloads differ only in passing a request priority, and the bitmap later arrives through the
 * setImageBitmap override.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.extra.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.Request;
import com.cmcm.onews.sdk.R;

public class AsyncImageView extends NetworkImageView {
	public AsyncImageView(Context context) {
		this(context, null);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadImage(String requestUrl, ImageLoader.ImageListener imageListener) {
		setImageUrl(requestUrl, BitmapCacheManager.getInstance()
				.getImageLoader(), imageListener);
	}
	
	public void loadImage(String requestUrl, Request.Priority priority ,ImageLoader.ImageListener imageListener) {
		setImageUrl(requestUrl, BitmapCacheManager.getInstance()
				.getImageLoader(), priority ,imageListener);
	}

	/**
	 * Defaults to true; setFadeIn(false) makes every bitmap appear at once.
	 */
	boolean fadeIn = true;

	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap, boolean immediate) {
		// An immediate result or disabled fading sets the bitmap directly; otherwise a two-layer
		// TransitionDrawable cross-fades from the R.color.k color to the bitmap over 250 ms.
		if (immediate || !fadeIn) {
			super.setImageBitmap(bitmap);
		} else {
			TransitionDrawable transition = new TransitionDrawable(
					new Drawable[] {
							new ColorDrawable(getResources().getColor(
									R.color.k)),
							new BitmapDrawable(getContext().getResources(),
									bitmap) });
			setImageDrawable(transition);
			transition.startTransition(250);
		}
	}

}
