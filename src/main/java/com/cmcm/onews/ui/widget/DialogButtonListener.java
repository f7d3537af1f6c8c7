/*
 * Generic over the dialog type, so the callback receives it without a cast.
 */
package com.cmcm.onews.ui.widget;

/**
 * The positive button of a dialog, with the dialog it was pressed on.
 */
public interface DialogButtonListener<T> {
    void onPositiveButtonClick(T dialog);
}
