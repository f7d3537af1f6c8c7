/*
 * Adapts the news list adapter for the bookmark screen by passing its hooks to the owning
 * fragment. Reaching the list end asks the fragment for the next page. Entering edit mode turns on
 * selection, shows the delete window and turns off slide config. Selection count changes update
 * that window.
 */
package com.cmcm.onews.collect;

import android.content.Context;

class CollectListAdapter extends NewsListAdapter {

    final NewsCollectFragment fragment;

    CollectListAdapter(NewsCollectFragment fragment, Context context,boolean iscache,boolean iscollect) {
        super(context,iscache,iscollect);
        this.fragment = fragment;
    }

    @Override
    protected void onPullUp() {
        fragment.pullLoadUp();
    }

    @Override
    protected void onEnterEditMode() {
        super.onEnterEditMode();
        // Without this check, a second long press while selection mode is already on would show
        // the delete window again and rebind every row.
        if (!isSelectionMode()) {
            setSelectionMode(true);
            notifyDataSetChanged();
            fragment.showDeleteWindow();
            fragment.changeSlideConfig(false);
        }
    }
    

    @Override
    protected void onSelectionChanged(int selectionCount) {
        // The delete window may not exist yet, and then count changes are dropped.
        if (fragment.mDeleteWindow != null) {
            fragment.mDeleteWindow.setSelectCount(selectionCount);
        }
    }
}
