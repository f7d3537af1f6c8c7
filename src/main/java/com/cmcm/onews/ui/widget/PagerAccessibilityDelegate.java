/*
 * Accessibility support for CmViewPager. It reports the pager's class name and whether it can
 * scroll, and for events of type 4096 it also reports the item count and current index. Node info
 * lists action 4096 when the pager can scroll toward direction 1 and 8192 toward -1.
 * performAccessibilityAction carries out those two actions by moving one page. The pager counts as
 * scrollable only with an adapter of more than one item.
 */
package com.cmcm.onews.ui.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
   final CmViewPager pager;

   PagerAccessibilityDelegate(CmViewPager pager) {
      this.pager = pager;
   }

   @Override
   public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(view, event);
      event.setClassName(CmViewPager.class.getName());
      AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
      boolean scrollable;
      if(this.canScroll()) {
         scrollable = true;
      } else {
         scrollable = false;
      }

      record.setScrollable(scrollable);
      // From and to are both set to the current item, so the event names a single page.
      if(event.getEventType() == 4096 && this.pager.adapter != null) {
         record.setItemCount(this.pager.adapter.getCount());
         record.setFromIndex(this.pager.currentItem);
         record.setToIndex(this.pager.currentItem);
      }

   }

   @Override
   public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(view, info);
      info.setClassName(CmViewPager.class.getName());
      info.setScrollable(this.canScroll());
      if(this.pager.canScrollHorizontally(1)) {
         info.addAction(4096);
      }

      if(this.pager.canScrollHorizontally(-1)) {
         info.addAction(8192);
      }

   }

   @Override
   public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      // handled starts true and becomes false only on paths that do nothing.
      boolean handled = true;
      if(super.performAccessibilityAction(view, action, arguments)) {
         handled = true;
      } else {
         // Action 4096 moves to currentItem + 1 when direction 1 can scroll, and otherwise returns
         // false. Action 8192 moves to currentItem - 1 when -1 can scroll; otherwise it leaves the
         // switch and reaches handled = false, as every other action does.
         switch(action) {
         case 4096:
            if(this.pager.canScrollHorizontally(1)) {
               this.pager.setCurrentItem(this.pager.currentItem + 1);
               return handled;
            }

            handled = false;
            return handled;
         case 8192:
            if(this.pager.canScrollHorizontally(-1)) {
               this.pager.setCurrentItem(this.pager.currentItem - 1);
               return handled;
            }
         }

         handled = false;
      }

      return handled;
   }

   /**
    * True only for an adapter with at least two items; a single page cannot be paged.
    */
   private boolean canScroll() {
      boolean result;
      if(this.pager.adapter != null && this.pager.adapter.getCount() > 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
