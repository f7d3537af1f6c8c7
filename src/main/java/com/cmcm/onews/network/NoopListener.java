/*
 * Success callback for the three-argument send; the response is dropped and no storage is touched.
 */
package com.cmcm.onews.network;

import com.android.volley.Response;

class NoopListener implements Response.Listener<String> {
    final RequestQueue outer;

    NoopListener(RequestQueue q) {
        this.outer = q;
    }

    @Override
    public void onResponse(String response) {}
}
