/*
 * Holds a row's title and message views for reuse.
 */
package com.cmcm.onews.ui.debug.console;

import android.widget.TextView;

class ConsoleViewHolder {
	TextView titleView = null;
	TextView messageView = null;
}
