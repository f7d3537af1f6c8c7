/*
 * Public static fields that are not final, so any code can reassign them.
 */
package com.cmcm.onews.lock.ui;

public class UiConstants {

    public static int MAX_COUNT =100;

    public static int ITEM_SIZE = 44;

    public static float SCALE_FACTOR = 0.8f;
}
