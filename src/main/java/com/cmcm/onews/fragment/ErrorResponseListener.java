/*
 * Receives Volley request errors for the detail fragment and does nothing with them, so a failed
 * request leaves the screen unchanged.
 */
package com.cmcm.onews.fragment;

class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final NewsOnePageDetailFragment fragment;

    ErrorResponseListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
