/*
 * Callback that receives a single integer progress value.
 */
package com.cmcm.onews.ui.widget;

public abstract interface ProgressListener {
	public abstract void onProgress(int progress);
}
