package com.cmcm.onews.model;

import android.support.v7.widget.cb;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ag;
import com.cmcm.onews.ui.cards.NewsCardBase;

public class ImageViewHolder extends cb {

	public ImageViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Does nothing in this class.
	 */
	public void bind(NewsCardBase cardBase, boolean reLoadImage, boolean showWifiFloat, boolean showDislikeFloat, boolean showA5listFloat, boolean showHiddenFloat, ag imageLoader){

	}
	
	public boolean canRecycle(){
		return true;
	}
	
	/**
	 * A null, hidden or zero-height view counts as ready. Otherwise readiness comes from
	 * imageView.a().
	 */
	public static boolean isImageReady(NetworkImageView imageView) {
		if(imageView != null && imageView.getVisibility() == View.VISIBLE && imageView.getHeight() > 0){
			return imageView.a();
		}
		return true;
	}
}
