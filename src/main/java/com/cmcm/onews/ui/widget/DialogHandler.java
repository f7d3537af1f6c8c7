/*
 * Base Handler for dialog messages; the annotation silences the lint warning about non-static
 * Handler subclasses.
 */
package com.cmcm.onews.ui.widget;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("HandlerLeak")
class DialogHandler extends Handler {

}
