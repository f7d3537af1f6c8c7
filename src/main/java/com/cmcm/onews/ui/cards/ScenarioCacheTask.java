/*
 * Reports a click for an item. run reads the upack from NewsStorage's header for the scenario
 * itself, not a copy. It passes that upack with the item, scenario and key to
 * NewsReporter.reportNewsClickWithType2, with a null last argument.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioCacheTask implements Runnable {

    final ONewsScenario scenario;
    final NewsItem      item;
    final String        key;

    ScenarioCacheTask(ONewsScenario scenario, NewsItem item, String key) {
        this.scenario = scenario;
        this.item = item;
        this.key = key;
    }

    @Override
    public void run() {
        String upack = NewsStorage.getInstance().queryHeader(scenario).getUpack();
        NewsReporter.reportNewsClickWithType2(upack, item, scenario, key, null);
    }
}
