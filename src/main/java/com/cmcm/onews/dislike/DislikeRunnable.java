/*
 * Sends one dislike report event on each run, built fresh from the type, limit and scenario fixed
 * at construction, so one instance can be posted more than once.
 */
package com.cmcm.onews.dislike;

final class DislikeRunnable implements Runnable {
    final int type;
    final int limit;
    final String scenario;

    DislikeRunnable(int type, int limit, String scenario) {
        this.type = type;
        this.limit = limit;
        this.scenario = scenario;
    }

    public void run() {
        ReportEvent2 event = new ReportEvent2();
        event.setType(type);
        event.setLimit(limit);
        event.setScenario(scenario);
        event.setAction(ReportEvent2.ACTION);
        event.report();
    }
}
