/*
 * Orders ItemInfo objects by ascending position using subtraction; for example, positions 3 and 7
 * give -4, so 3 sorts first.
 */
package com.cmcm.onews.ui.widget;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator<ItemInfo> {

    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareItems(lhs, rhs);
    }

    public int compareItems(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
