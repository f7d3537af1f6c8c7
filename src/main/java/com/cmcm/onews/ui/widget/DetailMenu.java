package com.cmcm.onews.ui.widget;

import android.widget.PopupWindow;

/**
 * The detail page's menu popup.
 */
public class DetailMenu extends PopupWindow {
}
