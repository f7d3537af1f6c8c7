package com.cmcm.onews.ui.widget;

public abstract interface ItemSelectListener {
    /**
     * Called once per handled grid tap, with the tapped item's type.
     */
    public abstract void onItemSelected(int type, boolean continuable, int reason, boolean isClose);
}
