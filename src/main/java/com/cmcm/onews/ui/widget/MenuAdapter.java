/*
 * Grid adapter for the share menu's MenuItem list. getView draws each item as selected or
 * unselected, and toggle flips one item, asks ShareMenu to update its hint, then redraws. The two
 * label getters split the selected items by their exclusive flag for ShareButtonListener to send.
 */
package com.cmcm.onews.ui.widget;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MenuAdapter extends BaseAdapter {
   final ShareMenu menu;
   private List items;

   public MenuAdapter(ShareMenu menu, List items) {
      this.menu = menu;
      this.items = items;
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Rows are inflated with the SDK manager's context, not the parent's; a convertView
         // offered by the grid is reused instead.
         LayoutInflater inflater = (LayoutInflater)OnewsManager.INSTAMCE.getContext().getSystemService("layout_inflater");
         convertView = inflater.inflate(R.layout.G, (ViewGroup)null);
      }

      MenuItem item = (MenuItem)this.items.get(position);
      TextView textView = (TextView)convertView.findViewById(R.id.as);
      textView.setText(item.getLabel());
      if(item.isSelected()) {
         textView.setBackgroundResource(R.drawable.v);
         textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.c));
      } else {
         textView.setBackgroundResource(R.drawable.u);
         // Unselected items use a fixed gray text color rather than a color resource.
         textView.setTextColor(Color.parseColor("#FF727272"));
      }

      return convertView;
   }

   /**
    * Collects, in list order, the labels of items that are both selected and exclusive; an empty
    * list means there are none.
    */
   public List getSelectedLabels() {
      ArrayList labels = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         MenuItem item = (MenuItem)iterator.next();
         if(item.isSelected() && item.isExclusive()) {
            labels.add(item.getLabel());
         }
      }

      return labels;
   }

   /**
    * Collects labels of items that are selected but not exclusive; unselected items appear in
    * neither list.
    */
   public List getUnselectedLabels() {
      ArrayList labels = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         MenuItem item = (MenuItem)iterator.next();
         if(item.isSelected() && !item.isExclusive()) {
            labels.add(item.getLabel());
         }
      }

      return labels;
   }

   public void toggle(int position) {
      // Positions at or past the end of the list are ignored.
      if(!this.items.isEmpty() && this.items.size() > position) {
         MenuItem item = (MenuItem)this.items.get(position);
         if(item.isSelected()) {
            item.setSelected(false);
         } else {
            item.setSelected(true);
         }

         // Refreshes ShareMenu's hint from the new selection before the grid redraws.
         this.menu.updateHint(this.items);
         this.notifyDataSetChanged();
      }

   }
}
