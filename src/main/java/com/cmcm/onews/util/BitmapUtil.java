/*
 * Crops and scales a bitmap to a target aspect ratio and size, returning the source unchanged when
 * no size is requested or it already fits.
 */
package com.cmcm.onews.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.cmcm.onews.DebugLog;

public class BitmapUtil {

    private static String TAG = "BitmapUtil";

    /**
     * width and height give only the aspect ratio. If maxWidth is nonzero, maxHeight is recomputed
     * from it and the passed maxHeight is ignored. Example: ratio 16:9, maxWidth 320, source
     * 1000x1000 gives maxHeight 180, scale min(3.125, 5.556) = 3.125, crop x 0, y 218, size
     * 1000x562, then scaled by 0.32 to about 320x180.
     */
    public static Bitmap scaleAndCropBitmap(int width, int height, Bitmap srcBitmap, int maxWidth, int maxHeight) {
        if (maxHeight == 0 && maxWidth == 0) {
            return srcBitmap;
        }

        int bmpWidth = srcBitmap.getWidth();
        int bmpHeight = srcBitmap.getHeight();

        if (maxWidth != 0) {
            // The ratio check uses cross-multiplication, so it is exact integer math with no float
            // rounding.
            if (bmpWidth == maxWidth && (bmpWidth * height == bmpHeight * width)) {
                return srcBitmap;
            }
            maxHeight = maxWidth * height / width;
        } else {
            if (bmpHeight == maxHeight && (bmpWidth * height == bmpHeight * width)) {
                return srcBitmap;
            }
            maxWidth = maxHeight * width / height;
        }

        // The smaller ratio is used so the target rectangle, scaled up, fits inside the source on
        // both axes.
        float scale = Math.min(bmpWidth * 1f / maxWidth, bmpHeight * 1f /maxHeight);

        int x = (int) ((bmpWidth - maxWidth * scale) / 2);
        int y = (int) ((bmpHeight - maxHeight * scale) / 2);

        // Clamped so that the crop rectangle never runs past the source edge after integer
        // truncation.
        int newWidth = Math.min((int) (maxWidth * scale), bmpWidth - x);
        int newHeight = Math.min((int) (maxHeight * scale), bmpHeight - y);

        // falls back to the source bitmap when cropping fails
        Bitmap bitmap = srcBitmap;
        Matrix matrix = new Matrix();
        float s = 1 / scale;
        matrix.postScale(s, s);

        // Both Exception and OutOfMemoryError are caught, so on failure the uncropped source
        // bitmap is returned.
        try {
            bitmap = Bitmap.createBitmap(srcBitmap, x, y, newWidth, newHeight, matrix, true);
        } catch (Exception e) {
            DebugLog.logDebug("Exception" + e.getLocalizedMessage());
        } catch (OutOfMemoryError oom) {
            DebugLog.logDebug("Exception" + oom.getLocalizedMessage());
        }

        return bitmap;
    }
}
