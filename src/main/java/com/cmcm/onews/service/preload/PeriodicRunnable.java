/*
 * Keeps itself posted on the service's handler for as long as that handler is set. Once the
 * handler is null, the chain stops.
 */
package com.cmcm.onews.service.preload;

class PeriodicRunnable implements Runnable {
    final PermanentService service;

    PeriodicRunnable(PermanentService permanentService) {
        this.service = permanentService;
    }

    @Override
    public void run() {
        if (this.service.handler != null) {
            // reschedules itself every six hours
            this.service.handler.postDelayed(this, 21600000L);
        }
    }
}
