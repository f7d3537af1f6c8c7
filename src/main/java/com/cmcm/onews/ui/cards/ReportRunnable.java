/*
 * Carries one detail-page percentage to a background report.
 * ReportTracker.reportDetailPercentAsync posts this runnable, and run forwards the scenario, item
 * and percent to NewsReporter.reportNewsShowFromStorage.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

class ReportRunnable implements Runnable {
  final ReportTracker manager;
  final ONewsScenario scenario;
  final NewsItem newsItem;
  final int percent;

  ReportRunnable(ReportTracker manager, ONewsScenario scenario, NewsItem newsItem, int percent) {
    this.manager = manager;
    this.scenario = scenario;
    this.newsItem = newsItem;
    this.percent = percent;
  }

  @Override
  public void run() {
    NewsReporter.reportNewsShowFromStorage(scenario, newsItem, percent);
  }
}
