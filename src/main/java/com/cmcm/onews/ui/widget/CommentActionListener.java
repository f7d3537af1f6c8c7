/*
 * Two callbacks a dialog's owner implements, one for each button.
 */
package com.cmcm.onews.ui.widget;

/**
 * Answers of a two-button dialog or picker: confirm, or cancel and dismiss.
 */
public interface CommentActionListener {
    void onConfirm();

    void onCancel();
}
