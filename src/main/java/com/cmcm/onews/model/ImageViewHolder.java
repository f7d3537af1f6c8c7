/*
 * RecyclerView holder whose bind does nothing and which always allows recycling, plus a static
 * check for whether a network image view has finished loading.
 */
package com.cmcm.onews.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.extra.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.ui.cards.NewsCardBase;

public class ImageViewHolder extends RecyclerView.ViewHolder {

	public ImageViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * The body is empty, so the card, the flags and the listener passed in have no effect here.
	 */
	public void bind(NewsCardBase cardBase, boolean reLoadImage, boolean showWifiFloat, boolean showDislikeFloat, boolean showA5listFloat, boolean showHiddenFloat, ImageLoader.ImageListener imageLoader){

	}
	
	public boolean canRecycle(){
		return true;
	}
	
	/**
	 * A null, hidden or zero-height view counts as ready. Otherwise readiness comes from
	 * imageView.isImageLoaded().
	 */
	public static boolean isImageReady(NetworkImageView imageView) {
		if(imageView != null && imageView.getVisibility() == View.VISIBLE && imageView.getHeight() > 0){
			return imageView.isImageLoaded();
		}
		return true;
	}
}
