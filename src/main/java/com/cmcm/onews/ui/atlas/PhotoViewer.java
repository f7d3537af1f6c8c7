/*
 * Sets the image view to matrix scaling and becomes its touch and layout listener, so every
 * gesture and size change passes through here. The drawn matrix is always the fit-to-view base
 * matrix followed by the user's zoom-and-pan matrix. apply recomputes it, corrects the user matrix
 * so the picture stays in bounds, and pushes the result to the view. Touches go to a tap detector
 * with a double-tap listener and to a drag and scale handler that calls onDrag, onFling and
 * onScale back. update must run once the view has a size and a picture; until then the base matrix
 * stays identity.
 */
package com.cmcm.onews.ui.atlas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.cmcm.onews.ui.atlas.gesture.DoubleTapListener;
import com.cmcm.onews.ui.atlas.gesture.GestureDetectorFactory;
import com.cmcm.onews.ui.atlas.gesture.GestureHandler;
import com.cmcm.onews.ui.atlas.gesture.GestureListener;

/**
 * Zooms and pans the picture of an ImageView: a double tap steps it through three scales, a pinch
 * scales it, and a drag moves it while it is larger than the view. While the picture is at its
 * smallest, or dragged against its edge, the parent (the gallery's pager) may take the drag.
 */
public class PhotoViewer implements View.OnTouchListener, GestureListener, View.OnLayoutChangeListener {
    /** Hears a tap on the picture, at its position within the picture, 0 to 1. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** Hears a tap on the view outside the picture, or when no photo listener is set. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Pinch bounds for onScale relative to the fitted size: 1 is fitted, 3 is three times that.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final GestureHandler dragScaleDetector;
    private final GestureDetector tapDetector;
    /**
     * Fits the picture centred into the view; rebuilt only by update and never changed by
     * gestures.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fit; apply also adds its bounds correction here.
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Base followed by user, the matrix the view draws; rebuilt from scratch in each apply.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so a returned rect changes on the next call; a caller that keeps
     * it must copy it.
     */
    private final RectF displayRect = new RectF();
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewer(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        dragScaleDetector = GestureDetectorFactory.create(imageView.getContext(), this);
        // The plain listener only lets the detector run; taps are handled by the double-tap
        // listener set next.
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        tapDetector.setOnDoubleTapListener(new DoubleTapListener(this));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public float getMinScale() {
        return MIN_SCALE;
    }

    public float getMidScale() {
        return MID_SCALE;
    }

    public float getMaxScale() {
        return MAX_SCALE;
    }

    /** The zoom over the picture's fitted size. */
    public float getScale() {
        // Only the x scale is read, since every user scale here is uniform; e.g. after one pinch
        // factor of 1.5 from fitted, it returns 1.5.
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale around the focal point; animate is taken as a request to show it at once. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // setScale replaces the whole user matrix, so any earlier pan is dropped; apply then
        // centres or clamps the result.
        userMatrix.setScale(scale, scale, focalX, focalY);
        apply();
    }

    /** Where the picture is drawn in the view, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through drawMatrix; e.g. a 200x100 picture fitted
        // into a 400x400 view at zoom 1 maps to left 0, top 100, right 400, bottom 300.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** A new picture, or a new view size: the picture is fitted again and the zoom kept. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // Reset first, so a missing picture or a zero-width view leaves an identity fit instead of
        // the previous one.
        baseMatrix.reset();
        // A view not yet measured is skipped; the layout listener calls update again once it has a
        // size.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && imageView.getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        update();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (event.getAction() == MotionEvent.ACTION_DOWN && parent != null) {
            // Stopping the parent's interception on down lets this view see the whole gesture;
            // onDrag hands the drag back when the picture cannot move further.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event; returning true keeps the rest of the gesture coming
        // here.
        tapDetector.onTouchEvent(event);
        dragScaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // A drag during a pinch is ignored, so the fingers' focus movement is not applied as a pan
        // on top of the scale.
        if (dragScaleDetector.isScaling()) {
            return;
        }
        RectF shown = getDisplayRect();
        // Copied into a float before the move, because getDisplayRect reuses one rect.
        float leftBefore = shown == null ? 0 : shown.left;
        userMatrix.postTranslate(dx, dy);
        apply();
        // The pager takes a drag that moved the picture no further sideways: it is at its
        // smallest, or against its edge.
        shown = getDisplayRect();
        ViewParent parent = imageView.getParent();
        // E.g. dx 20 with the left edge already against the view: apply clamps the move to 0, and
        // 0 < 10 lets the pager intercept. If the picture moved the full 20, 20 < 10 fails and the
        // drag stays here.
        if (parent != null && (shown == null || Math.abs(shown.left - leftBefore) < Math.abs(dx) / 2)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // A fling ends the drag where it is.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The zoom this pinch step would reach; e.g. at 2.8 a factor of 1.1 gives 3.08, over
        // MAX_SCALE, so the whole step is dropped rather than capped.
        float scale = getScale() * scaleFactor;
        if (scale >= MIN_SCALE && scale <= MAX_SCALE) {
            userMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            apply();
        }
    }

    /** Keeps the picture over the view where it is larger than it, centred where it is smaller, and draws it. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float width = imageView.getWidth();
            float height = imageView.getHeight();
            // Narrower than the view: shift so the picture is centred. Wider: shift only if an
            // edge has come inside the view; e.g. width 400, left 30, right 830 gives min(0, -30)
            // + max(0, -430) = -30, moving the left edge to 0.
            float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, width - rect.right);
            float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, height - rect.bottom);
            // The correction also goes into the user matrix, so the next apply starts from the
            // clamped position and a drag past the edge builds up no hidden offset.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
