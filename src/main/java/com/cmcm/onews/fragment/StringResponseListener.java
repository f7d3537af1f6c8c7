package com.cmcm.onews.fragment;

class StringResponseListener implements com.android.volley.z {
    final NewsOnePageDetailFragment fragment;

    StringResponseListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any response that is not a String throws ClassCastException.
     */
    @Override
    public void a(Object response) {
        a((String) response);
    }

    public void a(String content) {
    }
}
