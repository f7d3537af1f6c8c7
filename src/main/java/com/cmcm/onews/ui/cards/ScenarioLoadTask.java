/*
 * Reports a click where key identifies the referring content. run wraps key as a content-id
 * ReferInfo. It then calls NewsReporter.reportNewsClickWithType2 with name first, then the item,
 * ONewsScenario.convertToType5(scenario), extra and the referrer.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.report.ReferInfo;

final class ScenarioLoadTask implements Runnable {

    final String       key;
    final String       name;
    final NewsItem     item;
    final ONewsScenario scenario;
    final String       extra;

    ScenarioLoadTask(String key, String name, NewsItem item, ONewsScenario scenario, String extra) {
        this.key = key;
        this.name = name;
        this.item = item;
        this.scenario = scenario;
        this.extra = extra;
    }

    @Override
    public void run() {
        ReferInfo request = ReferInfo.ofContentId(key);
        NewsReporter.reportNewsClickWithType2(name, item, ONewsScenario.convertToType5(scenario), extra, request);
    }
}
