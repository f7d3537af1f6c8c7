/*
 * Dialog subclass that only passes its context and theme resource to the superclass.
 */
package com.cmcm.onews.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context, int theme) {
        super(context, theme);
    }
}
