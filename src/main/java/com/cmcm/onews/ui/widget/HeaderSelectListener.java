/*
 * Receives a value from the share menu's header view and stores it in ShareMenu.selectedIndex,
 * which showAt subtracts from anchorY to place the popup. Only the first value is taken, while
 * selectedIndex is still negative. When the menu opens above its anchor, the popup was first shown
 * invisible, so here it is closed, made visible and shown again.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class HeaderSelectListener implements VoteIndexCallback {
   final ShareMenu menu;

   HeaderSelectListener(ShareMenu menu) {
      this.menu = menu;
   }

   @Override
   public void onIndexChanged(int index) {
      if(this.menu.anchorView != null && this.menu.selectedIndex < 0) {
         if(this.menu.showAbove) {
            // This dismiss happens while selectedIndex is still negative, so MenuDismissListener
            // makes no onMenuDismissed call. Example: anchorY 1200 and index 300 reopen the popup
            // at y 900.
            if(this.menu.popup.isShowing()) {
               this.menu.popup.dismiss();
            }

            this.menu.selectedIndex = index;
            this.menu.popup.getContentView().setVisibility(View.VISIBLE);
            this.menu.popup.showAtLocation(this.menu.anchorView, 0, 0, this.menu.anchorY - this.menu.selectedIndex);
         } else {
            this.menu.selectedIndex = index;
         }

      }
   }
}
