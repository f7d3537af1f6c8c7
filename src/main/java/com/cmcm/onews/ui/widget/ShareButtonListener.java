/*
 * Click handler for the share menu's hint view, which serves as its submit button. It closes the
 * popup, notifies the ShareMenuListener, then collects both selected-label lists from MenuAdapter
 * and passes them to ShareMenu.share for reporting.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import java.util.List;

class ShareButtonListener implements View.OnClickListener {
   final ShareMenu menu;

   ShareButtonListener(ShareMenu menu) {
      this.menu = menu;
   }

   @Override
   public void onClick(View view) {
      // Closing the popup runs MenuDismissListener, which may call onMenuDismissed.
      if(this.menu.popup != null && this.menu.popup.isShowing()) {
         this.menu.popup.dismiss();
      }

      if(this.menu.listener != null) {
         this.menu.listener.onShareClick(this.menu.news, this.menu.scenario);
      }

      if(this.menu.adapter != null) {
         List selected = this.menu.adapter.getSelectedLabels();
         List unselected = this.menu.adapter.getUnselectedLabels();
         this.menu.share(this.menu.news, this.menu.scenario, selected, unselected);
      }

   }
}
