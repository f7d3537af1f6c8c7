package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

/**
 * Defers NewsReporter.reportChannelExposures for a scenario and list until run is called.
 */
final class ScenarioRemoveTask implements Runnable {
    final ONewsScenario scenario;
    final List        list;

    ScenarioRemoveTask(ONewsScenario scenario, List list) {
        this.scenario = scenario;
        this.list = list;
    }

    @Override
    public void run() {
        NewsReporter.reportChannelExposures(scenario, list);
    }
}
