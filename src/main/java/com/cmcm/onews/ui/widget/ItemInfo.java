/*
 * Plain holder for one pager page: its object, adapter position, a scrolling flag, width factor
 * and offset.
 */
package com.cmcm.onews.ui.widget;

class ItemInfo {
   Object object;
   int position;
   boolean scrolling;
   float widthFactor;
   float offset;
}
