/*
 * Draws a trimmed, rotating progress arc into a given Rect, with an optional arrow head and a
 * fading overlay. Start trim, end trim and rotation are fractions of a turn, converted to degrees
 * at draw time. Setters that change them notify the Drawable.Callback so the host redraws.
 * storeOriginals snapshots these values and resetOriginals zeroes both the snapshot and the live
 * values. setColors must be called before draw or nextColor.
 */
package com.cmcm.onews.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class SpinnerDrawable {

    /**
     * invalidateSelf passes null as the drawable, so the callback has to redraw regardless of its
     * argument.
     */
    private final Drawable.Callback callback;

    private final RectF arcBounds = new RectF();

    /**
     * Stroke style with square caps; its width is set only through setStrokeWidth.
     */
    private final Paint ringPaint = new Paint();

    private final Paint alphaPaint = new Paint();

    private final Paint arrowPaint = new Paint();

    /**
     * 255 draws no overlay; lower values paint a circle with alpha 255 - alpha over the arc. The
     * field starts at 0.
     */
    private int alpha;

    private float startTrim = 0.0f;

    private int[] colors;

    // colorIndex represents the offset into the available colors array
    private int colorIndex;

    private float endTrim = 0.0f;

    private float rotation = 0.0f;

    private float strokeWidth = 5.0f;

    /**
     * Half the default stroke, so a stroke centred on the arc stays inside the bounds.
     */
    private float strokeInset = 2.5f;

    private Path arrowPath;

    private int width;

    private int height;

    /**
     * Distance of the arc from the centre once positive; updateStrokeInset derives the inset from
     * it.
     */
    private double arrowRadius;

    private boolean showArrow;

    /**
     * The snapshot values are written by storeOriginals and cleared by resetOriginals.
     */
    private float storedStartTrim;

    private float storedEndTrim;

    private float storedRotation;

    public SpinnerDrawable(Drawable.Callback callback) {
        this.callback = callback;

        ringPaint.setStrokeCap(Paint.Cap.SQUARE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
    }

    public void setDimensions(float width, float height) {
        this.width = (int) width;
        this.height = (int) height;
    }

    public void draw(Canvas canvas, Rect bounds) {

        // Now draw the arc
        RectF arcBounds = this.arcBounds;
        // Reuses one RectF per draw instead of allocating.
        arcBounds.set(bounds);
        arcBounds.inset(strokeInset, strokeInset);
        // Example: startTrim 0.1, endTrim 0.35 and rotation 0.25 give a startAngle of 126° and a
        // sweep of 216 - 126 = 90°. An end below the start gives a negative sweep, which drawArc
        // draws the other way.
        float startAngle = ((this.startTrim + rotation) * 360);
        float arcSweep = ((this.endTrim + rotation) * 360) - startAngle;

        // set the color of the paint
        ringPaint.setColor(colors[colorIndex]);
        canvas.drawArc(arcBounds, startAngle, arcSweep, false, ringPaint);

        // The arrow's canvas rotation stays in effect afterwards. The overlay circle is centred on
        // the same pivot, so it is unaffected.
        drawArrow(canvas, startAngle, arcSweep, bounds);
        // Draw the alpha overlay
        if (alpha < 255) {
            alphaPaint.setAlpha(255 - alpha);
            // The circle covers the full bounds width, arc and arrow included.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2, alphaPaint);
        }
    }

    private void drawArrow(Canvas canvas, float startAngle, float sweepAngle, Rect bounds) {
        // Nothing is drawn, and the canvas is not rotated, unless setShowArrow(true) was called.
        if (showArrow == false) return;

        // The path is created once and reset on later draws to avoid a new allocation each frame.
        if (arrowPath == null) {
            arrowPath = new Path();
            arrowPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
            arrowPath.reset();
        }

        float inset = 0;
        float x = (float) (arrowRadius * Math.cos(inset) + bounds.exactCenterX());
        float y = (float) (arrowRadius * Math.sin(inset) + bounds.exactCenterY());

        arrowPath.moveTo(0, 0);

        arrowPath.close();

        arrowPaint.setColor(colors[colorIndex]);
        // Turns the canvas around the centre to the arc's leading end: start plus sweep for a
        // positive sweep, just the start otherwise.
        canvas.rotate(startAngle + (sweepAngle < 0 ? 0 : sweepAngle) - inset, bounds.exactCenterX(),
                bounds.exactCenterY());
        canvas.drawPath(arrowPath, arrowPaint);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // reset colorIndex to the first color of the new array
        setColorIndex(0);
    }

    public void setColorIndex(int index) {
        colorIndex = index;
    }

    public void nextColor() {
        // Wraps around: with three colours, index 2 goes back to 0.
        colorIndex = (colorIndex + 1) % (colors.length);
    }

    public void setColorFilter(ColorFilter cf) {
        ringPaint.setColorFilter(cf);
        // Only the ring paint gets the filter; the arrow and overlay paints keep their colours.
        invalidateSelf();
    }

    /** Sets the overall alpha for the progress alphaPaint */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Returns the overall alpha for the progress alphaPaint */
    public int getAlpha() {
        return alpha;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The paint and the field change together, but the inset is only recomputed through
        // updateStrokeInset.
        ringPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public float getStartTrim() {
        return startTrim;
    }

    public void setStartTrim(float startTrim) {
        this.startTrim = startTrim;
        invalidateSelf();
    }

    public float getStoredStartTrim() {
        return storedStartTrim;
    }

    public float getStoredEndTrim() {
        return storedEndTrim;
    }

    public float getEndTrim() {
        return endTrim;
    }

    public void setEndTrim(float endTrim) {
        this.endTrim = endTrim;
        invalidateSelf();
    }

    /**
     * This method is the absolute rotation, regardless of the original start position.
     * 
     * @param rotation The amount to rotate above the original position.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    private void invalidateSelf() {
        // Routes every redraw request through the host's callback.
        callback.invalidateDrawable(null);
    }

    public void updateStrokeInset(int viewWidth, int viewHeight) {
        float min = Math.min(viewWidth, viewHeight);
        // Without an arrow radius, the inset is half the stroke rounded up, so 5 becomes 3.
        // Otherwise the arc sits arrowRadius from the centre: a 100x80 view with radius 30 gets an
        // inset of 40 - 30 = 10.
        if (arrowRadius <= 0 || min < 0) {
            strokeInset = (float) Math.ceil(this.strokeWidth / 2.0f);
        } else {
            strokeInset = (float) (min / 2.0f - arrowRadius);
        }
    }

    public double getArrowRadius() {
        return arrowRadius;
    }

    public void setArrowRadius(double arrowRadius) {
        this.arrowRadius = arrowRadius;
    }

	/*
     * This method is used to show the arrow on the lead of the spinner
	 */
    public void setShowArrow(boolean show) {
        // Redraws only when the value actually changes.
        if (showArrow != show) {
            showArrow = show;
            invalidateSelf();
        }
    }

    public float getStoredRotation() {
        return storedRotation;
    }

	/*
	 * Temporarily storing the current values; call resetOriginals once the use is done
	 */
    public void storeOriginals() {
        // Copies only; the live values stay as they are.
        storedStartTrim = startTrim;
        storedEndTrim = endTrim;
        storedRotation = rotation;
    }

    /*
     * Reset the original Values
     */
    public void resetOriginals() {
        // Clears the snapshot and then the live values; each of the three setters triggers its own
        // redraw.
        storedStartTrim = 0;
        storedEndTrim = 0;
        storedRotation = 0;
        setStartTrim(0);
        setEndTrim(0);
        setRotation(0);
    }

}
