/*
 * Window insets listener for CmViewPager. It lets the pager apply the insets itself, then passes
 * the same unconsumed insets to every child. The pager's result is reduced side by side to the
 * smallest value any child left, so a side consumed by one child is reported consumed for the
 * pager. tempRect is reused across calls to hold the running minimum.
 */
package com.cmcm.onews.ui.widget;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class PagerInsetsListener implements OnApplyWindowInsetsListener {
   final CmViewPager pager;
   private final Rect tempRect;

   PagerInsetsListener(CmViewPager pager) {
      this.pager = pager;
      this.tempRect = new Rect();
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
      // Consumed insets are returned unchanged and no child receives them. With no children the
      // rect keeps the original values, and the insets are replaced by themselves.
      if(!applied.isConsumed()) {
         Rect rect = this.tempRect;
         rect.left = applied.getSystemWindowInsetLeft();
         rect.top = applied.getSystemWindowInsetTop();
         rect.right = applied.getSystemWindowInsetRight();
         rect.bottom = applied.getSystemWindowInsetBottom();
         int childCount = this.pager.getChildCount();

         // Every child gets the same insets; keep the smallest value each one leaves over.
         for(int i = 0; i < childCount; ++i) {
            // Example: with a top inset of 50, if one child returns 0 and another returns 50, the
            // minimum leaves 0 and the pager reports top 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
         }

         applied = applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
      }

      return applied;
   }
}
