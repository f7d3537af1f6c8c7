/*
 * When run, it clears the host's tapPending flag first and only then calls
 * RippleDrawer.access$4700 with 140 ms.
 */
package com.cmcm.onews.ui.wave;

class WaveResetRunnable implements Runnable {

    final RippleDrawer host;

    WaveResetRunnable(RippleDrawer host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.tapPending = false;
        RippleDrawer.access$4700(host, 140L);
    }
}
