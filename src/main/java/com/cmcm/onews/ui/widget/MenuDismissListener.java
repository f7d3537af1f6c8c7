/*
 * When the share popup closes, tells the ShareMenuListener only if selectedIndex is above zero. A
 * dismiss while it is still -1 or zero produces no callback.
 */
package com.cmcm.onews.ui.widget;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
   final ShareMenu menu;

   MenuDismissListener(ShareMenu menu) {
      this.menu = menu;
   }

   @Override
   public void onDismiss() {
      if(this.menu.listener != null && this.menu.selectedIndex > 0) {
         this.menu.listener.onMenuDismissed();
      }

   }
}
