/*
 * Keeps the polling service's serviceCallback field in step with a bound remote callback. The
 * field is set when the client connects and cleared when it disconnects, so other code that reads
 * the field sees null once the link drops.
 */
package com.cmcm.onews.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcm.onews.config.ConfigSyncManager;
import com.cmcm.onews.service.preload.ServiceCallback;

class PollingConnection implements ServiceConnection {
    final PollingService service;

    PollingConnection(PollingService pollingService) {
        this.service = pollingService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service.serviceCallback = ServiceCallback.asInterface(service);
        if (this.service.serviceCallback != null && this.service.serviceCallback.asBinder().isBinderAlive()) {
            try {
                this.service.serviceCallback.onServiceStart();
                // Sends the progress right after the start notice so a newly bound client learns
                // how far the config sync has already got. A RemoteException from either call is
                // only logged.
                this.service.serviceCallback.onProgress(ConfigSyncManager.getInstance().getSyncProgress());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service.serviceCallback = null;
    }
}
