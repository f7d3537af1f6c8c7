/*
 * Plain holder pairing a type code and a label with a drawable icon.
 */
package com.cmcm.onews.model;

import android.graphics.drawable.Drawable;

public class DrawableItem {
    public int type;

    public String label;

    public Drawable icon;
}
