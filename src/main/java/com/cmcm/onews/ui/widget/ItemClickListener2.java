/*
 * Grid click handler for the picker that reports the tapped item's type to the select listener and
 * then closes the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.DrawableItem;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

    final ItemPickerDialog owner;

    ItemClickListener2(ItemPickerDialog itemPickerDialog) {

        owner = itemPickerDialog;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The size check ignores positions past the end of the list; with no listener or no list
        // the dialog stays open.
        if((owner.itemSelectListener != null) && (owner.items != null)
                && (owner.items.size() > i)) {
            DrawableItem localDrawableItem = (DrawableItem) owner.items.get(i);
            // Passes continuable true, reason 1 and closeOnSelect; the dismiss that follows
            // happens whatever that flag holds.
            owner.itemSelectListener.onItemSelected(localDrawableItem.type, true, 1, owner.closeOnSelect);
            owner.dismiss();
        }

    }
}
