/*
 * Buffers list and detail-page reporting data and sends it in one pass. Other code fills the
 * public maps and lists. flushReports logs their sizes and sends, through NewsReporter, the show
 * and click cards, the list-show durations, the paired detail durations and the paired detail
 * percentages. It then calls clear, which also resets the one-time exposure flag. Detail
 * percentages go through ReportThread.post rather than being reported inside flushReports itself.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.ReportThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTracker {
  /**
   * The shared instance is created lazily on the first getInstance call. The public constructor
   * still lets callers build separate trackers.
   */
  private static ReportTracker instance;

  /**
   * On flush, only values that are NewsCard instances are collected from this map and
   * reportClickMap; the keys are not read.
   */
  public Map reportShowMap;
  public Map reportClickMap;
  public List listShowDurations;
  public List detailShowDurations;
  /**
   * detailShowDurationNews[i] is the item for detailShowDurations[i]. The same index pairing holds
   * between detailPercents and detailPercentNews.
   */
  public List detailShowDurationNews;
  public List detailPercents;
  public List detailPercentNews;

  /**
   * Set by the first reportListShow call that sends an exposure; reset by clear.
   */
  private boolean reported;

  public static ReportTracker getInstance() {
    if (instance == null) {
      instance = new ReportTracker();
    }
    return instance;
  }

  public ReportTracker() {
    reportShowMap = new HashMap();
    reportClickMap = new HashMap();
    listShowDurations = new ArrayList();
    detailShowDurations = new ArrayList();
    detailShowDurationNews = new ArrayList();
    detailPercents = new ArrayList();
    detailPercentNews = new ArrayList();
    reported = false;
  }

  public void clear() {
    reportShowMap.clear();
    reportClickMap.clear();
    listShowDurations.clear();
    detailShowDurations.clear();
    detailShowDurationNews.clear();
    detailPercents.clear();
    detailPercentNews.clear();
    reported = false;
  }

  /**
   * 上报缓存的数据
   */
  public void flushReports(ONewsScenario scenario, NewsItem item) {
    logReportSizes();
    // Each map is turned into a list of its NewsCard values before the single combined report
    // call.
    NewsReporter.reportChannelAndNewsClicks(scenario, collectAndClear(reportShowMap), collectAndClear(reportClickMap));

    // 上报list展示的时长
    for (int i = 0; i < listShowDurations.size(); i++) {
      int duration = (Integer) listShowDurations.get(i);
      reportListShow(duration, item, scenario);
    }
    // If the two lengths differ, every detail duration is skipped rather than paired wrongly, and
    // clear below still discards them.
    if (detailShowDurations.size() == detailShowDurationNews.size()) {
      // 上报详情页面展示的时间
      for (int i = 0; i < detailShowDurations.size(); i++) {
        int duration = (Integer) detailShowDurations.get(i);
        NewsItem report = (NewsItem) detailShowDurationNews.get(i);
        NewsReporter.reportNewsShowAt(report, scenario, duration);
      }
    }
    // The same length rule applies to the percentages. Each matched pair is posted asynchronously
    // rather than reported here.
    if (detailPercents.size() == detailPercentNews.size()) {
      for (int i = 0; i < detailPercents.size(); i++) {
        int percent = (Integer) detailPercents.get(i);
        NewsItem report = (NewsItem) detailPercentNews.get(i);
        reportDetailPercentAsync(scenario, report, percent);
      }
    }
    // Clearing after reporting empties every buffer, so a second flush with no new data sends only
    // empty show and click lists.
    clear();
  }

  /**
   * Builds a list of the NewsCard values and sets each taken entry's value to null, leaving its
   * key in place. For example, {a: card, b: "x"} yields [card], and a then maps to null.
   */
  private List collectAndClear(Map map) {
    List list = new ArrayList();
    for (Object o : map.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      if (entry.getValue() == null || !(entry.getValue() instanceof NewsCard)) {
        continue;
      }
      list.add(entry.getValue());
      entry.setValue(null);
    }
    return list;
  }

  /**
   * Does nothing for a null scenario. The first call since the last clear also sends an exposure
   * for the item, and every call sends a click-at report with the duration.
   */
  public void reportListShow(int duration, NewsItem item, ONewsScenario scenario) {
    if (scenario == null) {
      return;
    }
    if (!reported) {
      NewsReporter.reportNewsExposure(scenario, item);
      reported = true;
    }
    NewsReporter.reportNewsClickAt(scenario, item, duration);
  }

  public void reportDetailPercentAsync(ONewsScenario scenario, NewsItem newsItem, int percent) {
    // The report is wrapped in a ReportRunnable and handed to ReportThread.post, so this method
    // does not call the reporter itself.
    ReportThread.post(new ReportRunnable(this, scenario, newsItem, percent));
  }

  private void logReportSizes() {
    SdkLog.logNewsCategory("reportShowMap size =" + reportShowMap.size());
    SdkLog.logNewsCategory("reportClickMap size =" + reportClickMap.size());
    SdkLog.logNewsCategory("reportListShowDurationList size =" + listShowDurations.size());
    SdkLog.logNewsCategory("reportDetailShowDurationList size =" + detailShowDurations.size());
    SdkLog.logNewsCategory("reportDetailShowDurationONewsList size =" + detailShowDurationNews.size());
    SdkLog.logNewsCategory("reportDetailPercentList size =" + detailPercents.size());
    SdkLog.logNewsCategory("reportDetailPercentONewsList size =" + detailPercentNews.size());
  }
}
