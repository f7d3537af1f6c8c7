/*
 * Receives clicks on related news items with the position, the clicked view, the item and its view
 * type.
 */
package com.cmcm.onews.ui;

import android.view.View;

public interface OnRelatedItemClickListener{
    public void onItemClick(int position, View v, Object item, int type);
}
