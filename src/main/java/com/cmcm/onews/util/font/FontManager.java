/*
 * One shared instance hands out system typefaces: plain for body text, bold for titles and icon
 * text. Each call returns the same Typeface constant whatever the context.
 */
package com.cmcm.onews.util.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the app's text: body text, titles, and the text of icon buttons. The app
 * ships no font files, so these are the system's own.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public Typeface getTitleTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getIconTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
