/*
 * Comparator for CmViewPager children that puts non-decor pages before decor views and orders
 * pages by ascending position. Both arguments must be Views with CmViewPager.LayoutParams, or the
 * casts throw ClassCastException.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import java.util.Comparator;

class ItemOrderComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return this.compareItems((View)first, (View)second);
   }

   // Decor views sort after the pages; pages sort by position.
   public int compareItems(View first, View second) {
      CmViewPager.LayoutParams firstParams = (CmViewPager.LayoutParams)first.getLayoutParams();
      CmViewPager.LayoutParams secondParams = (CmViewPager.LayoutParams)second.getLayoutParams();
      if(firstParams.isDecor != secondParams.isDecor) {
         byte order;
         if(firstParams.isDecor) {
            order = 1;
         } else {
            order = -1;
         }

         return order;
      } else {
         // Example: positions 2 and 5 give -3, so position 2 comes first.
         return firstParams.position - secondParams.position;
      }
   }
}
