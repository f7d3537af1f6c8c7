/*
 * Receives a Volley response for the detail fragment and casts it to String before handling it; a
 * response that is not a String throws ClassCastException.
 */
package com.cmcm.onews.fragment;

class StringResponseListener implements com.android.volley.Response.Listener {
    final NewsOnePageDetailFragment fragment;

    StringResponseListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        a((String) response);
    }

    public void a(String content) {
    }
}
