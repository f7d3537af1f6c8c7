/*
 * Callback contract for CmViewPager page events: scroll progress, a newly selected page and scroll
 * state changes.
 */
package com.cmcm.onews.ui.widget;

public interface PageChangeListener {
   void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

   void onPageSelected(int position);

   void onPageScrollStateChanged(int state);
}
