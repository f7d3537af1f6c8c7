/*
 * Handles the delete confirmation. On yes with at least one selected position, it passes a copy of
 * the adapter's selection to the fragment's delete. It resets the fragment whatever the answer.
 */
package com.cmcm.onews.collect;

import java.util.HashSet;
import java.util.Set;

class DeleteConfirmCallback implements ConfirmListener {
    final NewsCollectFragment fragment;

    DeleteConfirmCallback(NewsCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmResult(boolean result) {
        if (result) {
        	Set selectedPositions = fragment.mAdapter.getSelectedPositions();
        	if (selectedPositions.size() > 0) {
                // getSelectedPositions returns the adapter's own live set, which clearSelection
                // empties, so a separate set is passed on.
                Set _copy = new HashSet();
                _copy.addAll(selectedPositions);
                fragment.delete(_copy);
        	}
        }
        fragment.reset();
    }
}
