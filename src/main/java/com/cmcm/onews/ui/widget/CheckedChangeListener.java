/*
 * Turns every checked-state change of the inner button into a click on the CommonSwitchButton
 * itself, sent to its clickListener. isChecked is not forwarded, so the listener must read the
 * state from the switch.
 */
package com.cmcm.onews.ui.widget;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final CommonSwitchButton switchButton;

   CheckedChangeListener(CommonSwitchButton switchButton) {
      this.switchButton = switchButton;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.switchButton.clickListener != null) {
         this.switchButton.clickListener.onClick(this.switchButton);
      }

   }
}
