package com.cmcm.onews.fragment;

class ErrorResponseListener implements com.android.volley.y {
    final NewsOnePageDetailFragment fragment;

    ErrorResponseListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void a(com.android.volley.ae error) {
    }
}
