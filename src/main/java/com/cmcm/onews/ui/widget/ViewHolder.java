/*
 * Caches a picker grid cell's icon and title views; PickerAdapter stores it as the cell's tag.
 */
package com.cmcm.onews.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    public ImageView icon;
    public TextView title;
    final ItemPickerDialog owner;

    ViewHolder(ItemPickerDialog owner) {

        this.owner = owner;
    }


}
