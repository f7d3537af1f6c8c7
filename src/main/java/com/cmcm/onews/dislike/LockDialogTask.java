/*
 * Runnable that carries the source and click bytes captured at post time. Its run method builds
 * and submits a LockDialogReport on whichever thread runs it.
 */
package com.cmcm.onews.dislike;

final class LockDialogTask implements Runnable {

    final byte source;
    final byte click;

    LockDialogTask(byte source, byte click) {
        this.source = source;
        this.click = click;
    }

    @Override
    public void run() {
        LockDialogReport report = new LockDialogReport();
        report.setSource(source);
        report.setClick(click);
        report.report();
    }
}
