/*
 * Tells the fragment's related-news adapter that its data changed; a null ralateAdapter makes the
 * run a no-op.
 */
package com.cmcm.onews.fragment;

class RelateAdapterRefreshRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    RelateAdapterRefreshRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.ralateAdapter != null) {
            fragment.ralateAdapter.notifyDataSetChanged();
        }
    }
}
