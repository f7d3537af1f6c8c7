/*
 * Volley success callback attached by sendPost: it ignores the response body and posts a task that
 * raises the stored items' click counts for the scenario.
 */
package com.cmcm.onews.network;

import com.android.volley.Response;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.BackgroundHandlerThread;

import java.util.List;

class DeleteListener implements Response.Listener<String> {
    final RequestQueue outer;
    final ONewsScenario scenario;
    final List items;

    DeleteListener(RequestQueue q, ONewsScenario scenario, List items) {
        this.outer = q;
        this.scenario = scenario;
        this.items = items;
    }

    @Override
    public void onResponse(String response) {
        // The storage update runs on the background handler thread rather than the response
        // callback thread.
        BackgroundHandlerThread.post(new DeleteTask(this));
    }
}
