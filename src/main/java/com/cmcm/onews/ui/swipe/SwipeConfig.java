/*
 * Mutable settings read by SwipeBackLayout and DragCallback. Dragging is disabled by default, so
 * no view is captured until setDragEnabled(true) is called. Sensitivity, shadow color and both
 * alphas have no setters and always keep their defaults.
 */
package com.cmcm.onews.ui.swipe;

public class SwipeConfig {

	/**
	 * -1 means unset; isSizeSet requires both width and height to have been set.
	 */
	private int width = -1;
	private int height = -1;
	private float sensitivity = 0.4f;
	private int shadowColor = 0xff000000;
	private float maxAlpha = 0.8f;
	private float minAlpha = 0f;
	/**
	 * Compared in DragCallback with the helper's release velocities in pixels per second, both
	 * horizontal and vertical.
	 */
	private float minVelocity = 5f;
	/**
	 * Fraction of the layout width the view must pass, without a qualifying fling, to settle open.
	 */
	private float settleRatio = 0.25f;
	private boolean dragEnabled = false;
	/**
	 * Multiplies the layout width in applyScale to size the left edge zone in which a drag may
	 * start.
	 */
	private float scale = 1f;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public float getMaxAlpha() {
		return maxAlpha;
	}

	public float getMinAlpha() {
		return minAlpha;
	}

	public float getMinVelocity() {
		return minVelocity;
	}

	public float getSettleRatio() {
		return settleRatio;
	}

	public float getSensitivity() {
		return sensitivity;
	}

	public boolean isSizeSet() {
		return width != -1 && height != -1;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMinVelocity(float minVelocity) {
		this.minVelocity = minVelocity;
	}

	public void setSettleRatio(float settleRatio) {
		this.settleRatio = settleRatio;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public float applyScale(float measure) {
		return scale * measure;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
