/*
 * Four scroll modes: all, left, right and none.
 */
package com.cmcm.onews.ui.widget;

public enum ScrollMode{
    all,
    left,
    right,
    none;
}
