/*
 * Mutable state for one loading-animation item. setConfig sets the origin and motion parameters,
 * and update listeners such as the sine, cosine and progress ones overwrite currentX, currentY and
 * progress as their animators run; the fields are public so those listeners write them directly.
 */
package com.cmcm.onews.ui.widget;

public class LoadingState {
    public float progress;
    public float originX;
    public float originY;
    public float currentX;
    public float currentY;
    public float strokeWidth;
    public float amplitude;
    public float radius;
    public float speed;
    public float pivotX;
    public float pivotY;

    final NrLoadingView view;

    public LoadingState(NrLoadingView view) {
        this.view = view;
    }

    /**
     * Calling setConfig resets currentX and currentY to the origin, which restarts the item's
     * position. Stroke width and pivot keep their values and are set only through their own
     * setters.
     */
    public void setConfig(float originX, float originY, float progress, float radius, float amplitude, float speed) {
        this.originY = originY;
        this.originX = originX;

        this.progress = progress;
        this.currentX = originX;
        this.currentY = originY;

        this.amplitude = amplitude;
        this.radius = radius;
        this.speed = speed;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
