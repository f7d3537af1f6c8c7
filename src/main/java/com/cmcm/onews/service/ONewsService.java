/*
 * Each start command launches its own NewsFetchTask for the first page of the current scenario,
 * and stops the service when that task finishes.
 */
package com.cmcm.onews.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Preloads the first page of the current news list into storage, so a list opened later shows
 * news at once. It stops once the page is stored.
 */
public class ONewsService extends Service {

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, ONewsService.class));
        } catch (RuntimeException e) {
            // Not allowed from the background: the list loads its news itself when it opens.
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new NewsFetchTask() {
            @Override
            protected void onFinish(FetchResponse response) {
                // stopSelf(startId) stops the service only if no later start has arrived. With
                // overlapping starts, the service lives until the newest start's fetch ends.
                stopSelf(startId);
            }
        }.execute(new FetchRequest[]{new RemoteLoad(ONewsScenario.createCurrent()).loadFirst()});
        // If the process is killed, the service is not recreated; the next start call begins the
        // work again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
