/*
 * Grid tap handler for the share menu: toggles the tapped item through MenuAdapter, which also
 * refreshes the hint and redraws. Nothing happens before an adapter is set.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
   final ShareMenu menu;

   ItemClickListener(ShareMenu menu) {
      this.menu = menu;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if(this.menu.adapter != null) {
         this.menu.adapter.toggle(position);
      }

   }
}
