/*
 * Mutable model of one row in the channel-editing list: selection state, name, icon url, channel
 * id and sort order.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.model.ONewsChannel;

public class ChannelItem {
    boolean selected;
    String name;
    String iconUrl;
    String id;
    int sortOrder;
    /**
     * The id comes from the channel's scenario; the name and icon come from the channel itself.
     * ChannelLoadTask2 passes a selected channel's position as sortOrder and -1 for unselected
     * channels.
     */
    public static ChannelItem fromChannel(ONewsChannel dbChase, boolean isSelect, int sortOrder) {
        ChannelItem edit = new ChannelItem(isSelect);
        edit.setId(dbChase.getScenario().getId());
        edit.setName(dbChase.getName());
        edit.setSortOrder(sortOrder);
        edit.setIconUrl(dbChase.getIcon());
        return edit;

    }

    public ChannelItem(boolean isSelected) {
        this.setSelected(isSelected);
    }
    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int order) {
        this.sortOrder = order;
    }
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setIconUrl(String url){
        this.iconUrl = url;
    }

    public String getIconUrl(){
        return this.iconUrl;
    }
}
