/*
 * Converts sizes between dip, pixels and screen-scaled values, taking the Context explicitly on
 * every call. The width and height scales are computed lazily from the display metrics and cached
 * in public static fields, so they reflect the metrics at first use. getKeySuffix builds a locale
 * suffix for preference keys.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Locale;

public class DensityUtils2 {
    /**
     * Filled by getWidthScale on first use; this class never resets it, so later display changes
     * are not picked up unless a caller sets it back to null.
     */
    public static Float widthScale = null;
    public static Float heightScale = null;

    /**
     * Units 1 and 2 go to TypedValue.applyDimension as dip and sp. Units 6 and 7 divide pixels by
     * density or scaledDensity, so 30 at density 3 gives 10. Units 8 and 10 multiply by the height
     * or width scale and then convert as dip, 9 applies only the height scale, and any other unit
     * yields 0.
     */
    private static float applyDimension(Context context, int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case 1:
            case 2:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6:
                return value / metrics.density;
            case 7:
                return value / metrics.scaledDensity;
            case 8:
                return TypedValue.applyDimension(1, getHeightScale(context) * value, metrics);
            case 9:
                return getHeightScale(context) * value;
            case 10:
                return TypedValue.applyDimension(1, getWidthScale(context) * value, metrics);
            default:
                return 0.0f;
        }
    }

    public static int dipToPixels(Context context, float dip) {
        // The float result is truncated, not rounded: 12 dip at density 1.5 is 18.0 and stays 18,
        // but 11 dip gives 16.5 and becomes 16.
        return (int) applyDimension(context, 1, dip, context.getResources().getDisplayMetrics());
    }

    public static float getWidthScale(Context context) {
        if (widthScale == null) {
            // Screen width in pixels times 2, divided by density times 720: a 1080-pixel-wide
            // screen at density 3.0 gives 2160 / 2160 = 1.0.
            widthScale = Float.valueOf((((float) getScreenWidth(context)) * 2.0f) / (getDensity(context) * 720.0f));
        }
        return widthScale.floatValue();
    }

    public static float getHeightScale(Context context) {
        if (heightScale == null) {
            // Same formula with 1280 for the height: a 1920-pixel-tall screen at density 3.0 gives
            // 3840 / 3840 = 1.0.
            heightScale = Float.valueOf((((float) getScreenHeight(context)) * 2.0f) / (getDensity(context) * 1280.0f));
        }
        return heightScale.floatValue();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Suffix for preference keys whose value depends on the device's locale, such as the city
     * list: "_en_US" for English in the United States.
     */
    public static String getKeySuffix() {
        Locale locale = Locale.getDefault();
        return "_" + locale.getLanguage() + "_" + locale.getCountry();
    }
}
