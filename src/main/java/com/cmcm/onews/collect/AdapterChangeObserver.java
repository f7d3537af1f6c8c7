package com.cmcm.onews.collect;

import com.cmcm.onews.ui.ThrottledAction;

/**
 * Runs the deferred refresh: renumbers card positions first, then calls notifyDataSetChanged().
 */
class AdapterChangeObserver extends ThrottledAction {
    final NewsListAdapter adapter;

    AdapterChangeObserver(NewsListAdapter adatper) {
        super();
        this.adapter = adatper;
    }

    @Override
    protected void onRun() {
       
        adapter.updatePositions();
      
        adapter.notifyDataSetChanged();
    }
}
