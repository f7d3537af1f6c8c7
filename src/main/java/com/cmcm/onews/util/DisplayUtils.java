/*
 * Offers the same dip, pixel and scale conversions as DensityUtils2 but takes no Context
 * parameter. Every call reads the display metrics from OnewsManager.INSTAMCE.getContext(), so that
 * context must be available before any method here runs. The class also updates view margins only
 * when a value actually changes, and reads the status bar height by reflection, returning 0 on
 * failure.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cmcm.onews.sdk.OnewsManager;

public class DisplayUtils {
    /**
     * Filled lazily by getWidthScale and then reused; it is separate from
     * DensityUtils2.widthScale, so each class computes and keeps its own value.
     */
    public static Float widthScale = null;
    public static Float heightScale = null;

    /**
     * Screen width times 2, divided by density times 720, and cached after the first call: a
     * 720-pixel screen at density 2.0 gives 1440 / 1440 = 1.0.
     */
    public static float getWidthScale() {
        if (widthScale == null) {
            widthScale = Float.valueOf((((float) getScreenWidth()) * 2.0f) / (getDensity() * 720.0f));
        }
        return widthScale.floatValue();
    }

    /**
     * Same formula with 1280 for the height; like the width, it is computed once and is not
     * refreshed if the display metrics later change.
     */
    public static float getHeightScale() {
        if (heightScale == null) {
            heightScale = Float.valueOf((((float) getScreenHeight()) * 2.0f) / (getDensity() * 1280.0f));
        }
        return heightScale.floatValue();
    }

    public static int getScreenWidth() {
        return OnewsManager.INSTAMCE.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return OnewsManager.INSTAMCE.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity() {
        return OnewsManager.INSTAMCE.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dipToPixels(int dip) {
        // Converts as dip through unit 1 and truncates the result: 5 dip at density 2.75 is 13.75
        // and is returned as 13.
        return (int) applyDimension(1, (float) dip, OnewsManager.INSTAMCE.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Only dipToPixels calls this, with unit 1. The other branches behave as in DensityUtils2: 6
     * and 7 divide by density or scaledDensity, 8 to 10 apply the cached scales, and any other
     * unit yields 0.
     */
    private static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case 1:
            case 2:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6:
                return value / metrics.density;
            case 7:
                return value / metrics.scaledDensity;
            case 8:
                return TypedValue.applyDimension(1, getHeightScale() * value, metrics);
            case 9:
                return getHeightScale() * value;
            case 10:
                return TypedValue.applyDimension(1, getWidthScale() * value, metrics);
            default:
                return 0.0f;
        }
    }

    /**
     * Handles only RelativeLayout, LinearLayout and FrameLayout layout params; a null view, null
     * params or any other params type leaves the view untouched.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v != null) {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            if (p != null) {
                if (p instanceof RelativeLayout.LayoutParams) {
                    applyMargins(v, (RelativeLayout.LayoutParams) p, l, t, r, b);
                } else if (p instanceof LinearLayout.LayoutParams) {
                    applyMargins(v, (LinearLayout.LayoutParams) p, l, t, r, b);
                } else if (p instanceof FrameLayout.LayoutParams) {
                    applyMargins(v, (FrameLayout.LayoutParams) p, l, t, r, b);
                }
            }
        }
    }

    // A margin of -3 leaves the current value unchanged.
    private static void applyMargins(View v, ViewGroup.MarginLayoutParams p, int l, int t, int r, int b) {
        // Each side is written only when it differs. setLayoutParams, which requests a new layout,
        // runs only if something changed, so repeated calls with the same margins cause no layout
        // pass.
        if (v != null) {
            boolean isChanged = false;
            if (l != -3 && p.leftMargin != l) {
                p.leftMargin = l;
                isChanged = true;
            }
            if (t != -3 && p.topMargin != t) {
                p.topMargin = t;
                isChanged = true;
            }
            if (r != -3 && p.rightMargin != r) {
                p.rightMargin = r;
                isChanged = true;
            }
            if (b != -3 && p.bottomMargin != b) {
                p.bottomMargin = b;
                isChanged = true;
            }
            if (isChanged) {
                v.setLayoutParams(p);
            }
        }
    }

    // Reads the status bar height through the internal dimen resource.
    public static int getStatusBarHeight() {
        Context ctx = OnewsManager.INSTAMCE.getContext();
        int height = 0;
        try {
            // The field holds an int resource id, read by reflection and parsed from its string
            // form; if the class, the field or the resource is unavailable, the exception is
            // logged and 0 is returned.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int resId = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
            height = ctx.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
