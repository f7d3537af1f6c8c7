package com.cmcm.onews.ui.atlas.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cmcm.onews.ui.atlas.PhotoViewer;

/**
 * Routes single and double taps to the PhotoViewer. With a null viewer, every callback does
 * nothing and returns false.
 */
public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewer photoViewer;

    public DoubleTapListener(PhotoViewer photoViewer) {
        setPhotoViewer(photoViewer);
    }

    public void setPhotoViewer(PhotoViewer photoViewer) {
        this.photoViewer = photoViewer;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (photoViewer != null) {
            ImageView imageView = photoViewer.getImageView();

            if (null != photoViewer.getOnPhotoTapListener()) {
                final RectF displayRect = photoViewer.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // The tap is converted to a fraction of the displayed image, 0 to 1. With
                        // left 100 and width 400, x 300 gives 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        photoViewer.getOnPhotoTapListener().onPhotoTap(
                                imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            // Reached when there is no photo listener, the rect is null or the tap missed the
            // photo. The view listener gets raw view coordinates.
            if (null != photoViewer.getOnViewTapListener()) {
                photoViewer.getOnViewTapListener().onViewTap(imageView,
                        e.getX(), e.getY());
            }
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
    	if (photoViewer == null) {
			return false;
		}
        try {
            float scale = photoViewer.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Zoom steps through the levels: below min goes to min, from min up to mid goes to
            // mid, from mid up to max goes to max, and a double tap at max goes back to min.
            if (scale < photoViewer.getMinScale()) {
                photoViewer.setScale(photoViewer.getMinScale(), x, y, true);

            } else if (scale >= photoViewer.getMinScale()
                    && scale < photoViewer.getMidScale()) {
                photoViewer.setScale(photoViewer.getMidScale(), x, y, true);

            } else {
                photoViewer.setScale(scale < photoViewer.getMaxScale() ? photoViewer.getMaxScale()
                        : photoViewer.getMinScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Ignore out-of-range pointer access
        }

        // The tap counts as handled even when the pointer exception was swallowed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Double taps are handled in onDoubleTap()
        return false;
    }
}
