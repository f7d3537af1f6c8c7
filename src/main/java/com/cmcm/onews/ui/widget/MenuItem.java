/*
 * One selectable label in the share menu. selected starts false and is flipped by
 * MenuAdapter.toggle. exclusive is fixed at construction and decides which of MenuAdapter's two
 * label lists a selected item joins.
 */
package com.cmcm.onews.ui.widget;

public class MenuItem {
   final ShareMenu menu;
   private String label;
   boolean selected;
   private boolean exclusive;

   public MenuItem(ShareMenu menu, String label, boolean exclusive) {
      this.menu = menu;
      this.selected = false;
      this.exclusive = false;
      this.label = label;
      this.exclusive = exclusive;
   }

   public String getLabel() {
      return this.label;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public boolean isExclusive() {
      return this.exclusive;
   }
}
