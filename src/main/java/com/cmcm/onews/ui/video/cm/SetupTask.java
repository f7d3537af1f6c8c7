/*
 * Switches the player manager to a new card. setData stores the card and fragment. run reports
 * scenario 8 for holder view types 0 and 1, removes the old fragment, then installs the new item
 * and adds a fragment to the item's holder.
 */
package com.cmcm.onews.ui.video.cm;

import android.support.v4.app.Fragment;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.ItemCard;

public class SetupTask implements Runnable
{
    final CmVideoPlayerManager owner;
    ItemCard item;
    Fragment fragment;

    public SetupTask(CmVideoPlayerManager owner)
    {
        this.owner = owner;
    }

    public void setData(ItemCard item, Fragment fragment)
    {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (item != null && item.holder != null &&
                item.holder.getItemViewType() <= 1 && item.holder.getItemViewType() >= 0)
        {
            owner.reportScenario(8);
        }
        owner.removeFragment();

        owner.item = this.item;
        owner.parentFragment = this.fragment;
        // setData must have supplied a non-null item whose holder is a ContainerHolder, or this
        // cast fails.
        owner.addFragment((ContainerHolder) this.item.holder);
    }
}
