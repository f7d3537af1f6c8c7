/*
 * PhotoViewer implements it, applying dx and dy directly as view-pixel translations and
 * scaleFactor as a step on the current zoom.
 */
package com.cmcm.onews.ui.atlas.gesture;

/**
 * Hears what a GestureHandler makes of the touches: a drag by a distance, a fling at a speed,
 * and a pinch by a factor around a point.
 */
public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
