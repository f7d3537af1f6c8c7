/*
 * Orders channel items with selected ones first. Items with the same selection state are ordered
 * by ascending sort order.
 */
package com.cmcm.onews.fragment;

import java.util.Comparator;

public class ChannelComparator implements Comparator<ChannelItem> {
    @Override
    public int compare(ChannelItem o1, ChannelItem o2) {
        return compareItems(o1, o2);
    }

    public int compareItems(ChannelItem item1, ChannelItem item2) {
        // When only item1 is selected, the empty branch leaves result at -1, so item1 comes first.
        int result = -1;

        if(item1.isSelected() && !item2.isSelected()) {
            ;
        } else {
            if(!item1.isSelected() && item2.isSelected()) {
                return 1;
            }

            result = item1.getSortOrder() > item2.getSortOrder()?1:(item1.getSortOrder() < item2.getSortOrder()?-1:0);
        }

        return result;
    }
}
