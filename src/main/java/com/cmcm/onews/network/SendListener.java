package com.cmcm.onews.network;

import com.android.volley.Response;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.BackgroundHandlerThread;

import java.util.List;

/**
 * Volley success callback for send: when an item list was given it posts a SaveTask so show counts
 * update off the callback thread; with null items it does nothing.
 */
class SendListener implements Response.Listener<String> {
    final RequestQueue outer;
    final List items;
    final ONewsScenario scenario;

    SendListener(RequestQueue q, List items, ONewsScenario scenario) {
        this.outer = q;
        this.items = items;
        this.scenario = scenario;
    }

    @Override
    public void onResponse(String response) {
        if (this.items != null) BackgroundHandlerThread.post(new SaveTask(this));
    }
}
