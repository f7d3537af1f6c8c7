/*
 * Extends NewsCache with a private map of items: getList returns the inherited items list,
 * getValues converts the map through MapUtils.toList, and clear empties the inherited cache and
 * then the map.
 */
package com.cmcm.onews.util;

import java.util.List;
import java.util.Map;

public class CachedListHolder extends NewsCache {
    private Map items;

    public List getList() {
        return getItems();
    }

    public List getValues() {
        return MapUtils.toList(this.items);
    }

    @Override
    public void clear() {
        super.clear();
        if (this.items != null) {
            this.items.clear();
        }
    }
}
