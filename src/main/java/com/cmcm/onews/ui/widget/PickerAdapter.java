/*
 * Grid adapter that shows each DrawableItem of the list it is given as an icon-and-label cell. It
 * holds the caller's list reference, so edits the picker makes to that list appear in later
 * getCount and getView calls.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.model.DrawableItem;
import com.cmcm.onews.sdk.R;

import java.util.ArrayList;

public class PickerAdapter extends BaseAdapter {


    private ArrayList items = new ArrayList();
    private Context context;
    final ItemPickerDialog owner;

    public PickerAdapter(ItemPickerDialog owner, Context paramContext, ArrayList paramArrayList) {

        this.owner = owner;
        context = paramContext;
        items = paramArrayList;

    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the grid shows no cells.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int paramInt) {

        if (items == null) {
            return null;
        }
        return (DrawableItem) items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {

        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        ViewHolder localViewHolder;
        // Inflates a cell and caches its two views in a ViewHolder tag only when there is no view
        // to recycle; a recycled cell reuses its cached holder.
        if (paramView == null)
        {
            localViewHolder = new ViewHolder(owner);
            paramView = LayoutInflater.from(context).inflate(R.layout.af, null);
            localViewHolder.icon = ((ImageView)paramView.findViewById(R.id.cL));
            localViewHolder.title = ((TextView)paramView.findViewById(R.id.eT));
            paramView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (ViewHolder)paramView.getTag();
        }
        // Rebinds icon and label on every call, because a recycled cell still shows its previous
        // item.
        DrawableItem localDrawableItem = (DrawableItem)items.get(paramInt);
        localViewHolder.icon.setImageDrawable(localDrawableItem.icon);
        localViewHolder.title.setText(localDrawableItem.label);
        return paramView;
    }
}
