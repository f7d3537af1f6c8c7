package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

/**
 * Defers NewsReporter.reportChannelsDefault for a scenario and a list until run is called, holding
 * both in final fields.
 */
final class ScenarioFavoriteTask implements Runnable {

    final ONewsScenario scenario;
    final List        list;

    ScenarioFavoriteTask(ONewsScenario scenario, List list) {
        this.scenario = scenario;
        this.list = list;
    }

    @Override
    public void run() {
        NewsReporter.reportChannelsDefault(scenario, list);
    }
}
