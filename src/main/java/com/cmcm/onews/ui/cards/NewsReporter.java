/*
 * Builds news and channel analytics reports and sends them through RequestBuilder. Public entry
 * points either queue a Runnable on ReportThread, and some of those tasks, such as
 * ChannelClickTask, call back into a package-private method here, or build and send the request
 * directly on the calling thread. Each send path follows one order: create a RequestBuilder on
 * DefaultRequest, add the upack param, add one or more BaseReport events under the data key, then
 * call fetch or post with the OnewsManager context. The upack is either passed in by the caller or
 * read from the header NewsStorage holds for the scenario.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.ReportThread;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; the only field is TAG, which sendCommentClicks and sendRedditDownClicks
 * use as their log tag.
 */
public class NewsReporter {
    public static final String TAG = NewsReporter.class.getSimpleName();

    /**
     * Queues the cards to ChannelClickTask at once and the channels to ScenarioRefreshTask with a
     * 300 ms delay. Each list is skipped when null or empty, so either half can go out alone. For
     * example, an empty card list with two channels posts only the delayed channel task.
     */
    public static final void reportChannelAndNewsClicks(final ONewsScenario oNewsScenario, final List<NewsCard> list, final List<ONewsChannel> list2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ChannelClickTask(oNewsScenario, list));
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new ScenarioRefreshTask(oNewsScenario, list2), 300L);
        }
    }

    /**
     * Same shape as reportChannelAndNewsClicks. Cards go to ScenarioFavoriteTask now and channels
     * go to ScenarioRemoveTask, which reports their exposures, after 300 ms. Null or empty lists
     * are skipped.
     */
    public static final void reportChannelAndNewsExposures(final ONewsScenario oNewsScenario, final List<NewsCard> list, final List<ONewsChannel> list2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ScenarioFavoriteTask(oNewsScenario, list));
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new ScenarioRemoveTask(oNewsScenario, list2), 300L);
        }
    }

    /**
     * Called from ChannelClickTask.run. The upack is read from the stored header for this
     * scenario, an empty one when none is stored. Each item's extra info is set to the empty
     * string.
     */
    static final void reportChannelClicks(ONewsScenario oNewsScenario, List<NewsCard> list) {
        sendNewsClicks(oNewsScenario, list, (ReferInfo) null, NewsStorage.getInstance().queryHeader(oNewsScenario).getUpack(), "");
    }

    /**
     * Sends channel events with an empty upack instead of one read from NewsStorage; the list must
     * be non-null, since sendChannelClicks iterates it without a check.
     */
    static final void reportChannelsDefault(ONewsScenario oNewsScenario, List<ONewsChannel> list) {
        sendChannelClicks(oNewsScenario, list, "");
    }

    /**
     * Adds one createScenarioShow event per card whose news is non-null, tagged with that card's
     * own scenario, while oNewsScenario goes only to fetch together with the collected content
     * ids. Cards with null news are skipped entirely, so for cards A, B with null news, and C, the
     * id list is [A, C]. setExtraInfo is called on each item before its event is built.
     */
    private static final void sendNewsClicks(ONewsScenario oNewsScenario, List<NewsCard> list, ReferInfo referInfo, String str, String str2) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        ArrayList arrayList = new ArrayList();
        for (NewsCard newsCard : list) {
            if (newsCard.getNews() != null) {
                newsCard.getNews().setExtraInfo(str2);
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioShow(referInfo, newsCard.getNews(), newsCard.getScenario())});
                arrayList.add(newsCard.getNews().getContentId());
            }
        }
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext(), oNewsScenario, arrayList);
    }

    /**
     * Null channels are skipped; every other one becomes a createChannelShow event for the given
     * scenario, all in one fetch call. An empty list still reaches fetch, with no data events.
     */
    private static final void sendChannelClicks(ONewsScenario oNewsScenario, List<ONewsChannel> list, String str) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        for (ONewsChannel oNewsChannel : list) {
            if (oNewsChannel != null) {
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createChannelShow(oNewsScenario, oNewsChannel)});
            }
        }
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext(), oNewsScenario);
    }

    /**
     * Does its work on the calling thread rather than queueing on ReportThread: it reads the upack
     * from the header stored for the scenario and delegates to sendNewsExposures with a null
     * ReferInfo and empty extra info.
     */
    public static final void reportChannels(ONewsScenario oNewsScenario, List<NewsCard> list) {
        sendNewsExposures(oNewsScenario, list, (ReferInfo) null, NewsStorage.getInstance().queryHeader(oNewsScenario).getUpack(), "");
    }

    /**
     * Public counterpart of reportChannelsDefault that ends in post instead of fetch; the upack is
     * always the empty string.
     */
    public static final void reportChannelExposures(ONewsScenario oNewsScenario, List<ONewsChannel> list) {
        sendChannelExposures(oNewsScenario, list, "");
    }

    /**
     * Unlike sendChannelClicks there is no null check, so each list entry is handed to
     * createChannelClick as it is; the request goes out through post with the scenario.
     */
    private static final void sendChannelExposures(ONewsScenario oNewsScenario, List<ONewsChannel> list, String str) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        for (ONewsChannel oNewsChannel : list) {
            requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createChannelClick(oNewsScenario, oNewsChannel)});
        }
        requestBuilder.post(OnewsManager.INSTAMCE.getContext(), oNewsScenario);
    }

    /**
     * Follows sendNewsClicks step for step but builds createScenarioClick events and sends with
     * post, still passing the scenario and the content ids of cards whose news is non-null.
     */
    private static final void sendNewsExposures(ONewsScenario oNewsScenario, List<NewsCard> list, ReferInfo referInfo, String str, String str2) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        ArrayList arrayList = new ArrayList();
        for (NewsCard newsCard : list) {
            if (newsCard.getNews() != null) {
                newsCard.getNews().setExtraInfo(str2);
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioClick(referInfo, newsCard.getNews(), newsCard.getScenario())});
                arrayList.add(newsCard.getNews().getContentId());
            }
        }
        requestBuilder.post(OnewsManager.INSTAMCE.getContext(), oNewsScenario, arrayList);
    }

    /**
     * NewsClickTask reports the click under a fresh devloc006 scenario; the scenario passed here
     * only selects which stored header supplies the upack.
     */
    public static final void reportNewsClick(ONewsScenario oNewsScenario, NewsItem newsItem) {
        ReportThread.post(new NewsClickTask(newsItem, oNewsScenario));
    }

    /**
     * The position stays an int until NewsPositionTask runs, where it is turned into a string for
     * the topic event.
     */
    public static final void reportNewsClickAt(ONewsScenario oNewsScenario, NewsItem newsItem, int i) {
        ReportThread.post(new NewsPositionTask(oNewsScenario, newsItem, i));
    }

    public static final void reportNewsExposure(ONewsScenario oNewsScenario, NewsItem newsItem) {
        ReportThread.post(new ScenarioUploadTask(oNewsScenario, newsItem));
    }

    /**
     * The arguments are reordered for ScenarioPairTask: the two strings come before the position
     * list.
     */
    public static void reportNewsClicksList(ONewsScenario oNewsScenario, List<NewsItem> list, List<Integer> list2, String str, String str2) {
        ReportThread.post(new ScenarioPairTask(oNewsScenario, list, str, str2, list2));
    }

    public static void reportNewsClicksWithIds(ONewsScenario oNewsScenario, List<String> list, List<Integer> list2, String str) {
        ReportThread.post(new ListCacheTask(list, list2, str));
    }

    /**
     * Unlike reportNewsClicksList, this queues nothing when the item list is null or empty.
     */
    public static void reportNewsExposuresList(ONewsScenario oNewsScenario, List<NewsItem> list, List<Integer> list2, String str, String str2) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ScenarioListTask(str, str2, oNewsScenario, list, list2));
        }
    }

    /**
     * Same guard as reportNewsExposuresList, applied to a list of content ids instead of items.
     */
    public static void reportNewsExposuresWithIds(ONewsScenario oNewsScenario, List<String> list, List<Integer> list2, String str) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ScenarioSyncTask(oNewsScenario, str, list, list2));
        }
    }

    /**
     * Also skips null or empty item lists; the ReferInfo list is passed on unchecked.
     */
    public static void reportNewsEvents(ONewsScenario oNewsScenario, List<NewsItem> list, List<ReferInfo> list2, String str) {
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ScenarioPostTask(oNewsScenario, list, list2, str));
        }
    }

    /**
     * A null item is dropped here, before any task exists; the two ints reach NewsCacheTask split
     * by the scenario, in the order i, scenario, i2.
     */
    public static void reportNewsPositionClick(ONewsScenario oNewsScenario, NewsItem newsItem, int i, int i2) {
        if (newsItem != null) {
            ReportThread.post(new NewsCacheTask(newsItem, i, oNewsScenario, i2));
        }
    }

    /**
     * Same null-item guard as reportNewsPositionClick, queueing NewsPushTask instead.
     */
    public static void reportNewsPositionExposure(ONewsScenario oNewsScenario, NewsItem newsItem, int i, int i2) {
        if (newsItem != null) {
            ReportThread.post(new NewsPushTask(newsItem, i, oNewsScenario, i2));
        }
    }

    /**
     * Takes the item before the scenario, the reverse of most entry points here; nothing is
     * checked before the task is queued.
     */
    public static void reportNewsClickWithType(NewsItem newsItem, ONewsScenario oNewsScenario, ReferInfo referInfo, int i, int i2) {
        ReportThread.post(new ReportSendTask(oNewsScenario, newsItem, referInfo, i, i2));
    }

    public static void reportNewsExposureWithType(NewsItem newsItem, ONewsScenario oNewsScenario, ReferInfo referInfo, int i, int i2) {
        ReportThread.post(new ReportSendAltTask(oNewsScenario, newsItem, referInfo, i, i2));
    }

    /**
     * str2 becomes a ReferInfo through ReferInfo.ofContentId once, and every event shares it. Each
     * item gets a createScenarioShow event whose scenario is convertToType5 of the given one,
     * recomputed on each pass of the loop. A null or empty list sends nothing.
     */
    static void sendNewsClicksByType(ONewsScenario oNewsScenario, List<NewsItem> list, String str, String str2) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
            requestBuilder.addParam("upack", str);
            ReferInfo ofContentId = ReferInfo.ofContentId(str2);
            for (NewsItem newsItem : list) {
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioShow(ofContentId, newsItem, ONewsScenario.convertToType5(oNewsScenario))});
            }
            requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
        }
    }

    /**
     * Pairs each item with the position at the same index in list2. When list2 is shorter, the
     * last position read carries over; when it is null or empty, every position is 0. Example:
     * three items with list2 [7, 9] give positions 7, 9 and 9. All events share referInfo and i, a
     * line is logged under TAG, and everything goes out in one fetch.
     */
    static void sendCommentClicks(ONewsScenario oNewsScenario, List<NewsItem> list, List<Integer> list2, String str, ReferInfo referInfo, int i) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
            requestBuilder.addParam("upack", str);
            int size = list.size();
            // A null list2 counts as size 0, so the index check below never reads from it.
            int size2 = list2 != null ? list2.size() : 0;
            int i2 = 0;
            for (int i3 = 0; i3 < size; i3++) {
                NewsItem newsItem = list.get(i3);
                if (i3 < size2) {
                    i2 = list2.get(i3).intValue();
                }
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createPageShow(newsItem, oNewsScenario, referInfo, i2, i)});
            }
            SdkLog.logRawWithTag(TAG, "algorithmNewscommentupClick");
            requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
        }
    }

    /**
     * Uses the same position pairing as sendCommentClicks, including the carried-over last value,
     * but builds createPageClick events and logs its own line.
     */
    static void sendRedditDownClicks(ONewsScenario oNewsScenario, List<NewsItem> list, List<Integer> list2, String str, ReferInfo referInfo, int i) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
            requestBuilder.addParam("upack", str);
            int size = list.size();
            int size2 = list2 != null ? list2.size() : 0;
            int i2 = 0;
            for (int i3 = 0; i3 < size; i3++) {
                NewsItem newsItem = list.get(i3);
                if (i3 < size2) {
                    i2 = list2.get(i3).intValue();
                }
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createPageClick(newsItem, oNewsScenario, referInfo, i2, i)});
            }
            SdkLog.logRawWithTag(TAG, "algorithmNewsRedditDownClick");
            requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
        }
    }

    /**
     * Counterpart of sendNewsClicksByType that builds createScenarioClick events instead of
     * createScenarioShow.
     */
    static void sendNewsExposuresByType(ONewsScenario oNewsScenario, List<NewsItem> list, String str, String str2) {
        if (list != null && !list.isEmpty()) {
            RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
            requestBuilder.addParam("upack", str);
            ReferInfo ofContentId = ReferInfo.ofContentId(str2);
            for (NewsItem newsItem : list) {
                requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioClick(ofContentId, newsItem, ONewsScenario.convertToType5(oNewsScenario))});
            }
            requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
        }
    }

    /**
     * Sends on the calling thread with the caller's upack and a freshly created devloc003
     * scenario; no ReferInfo is attached to the show event.
     */
    public static void reportNewsClickByUpack(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioShow((ReferInfo) null, newsItem, ONewsScenario.createDevloc003())});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Differs from reportNewsClickByUpack only in taking its scenario from createDevloc011.
     */
    public static void reportNewsExposureByUpack(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioShow((ReferInfo) null, newsItem, ONewsScenario.createDevloc011())});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Sends a createScenarioShow event under a new devloc003 scenario with the caller's upack and
     * no ReferInfo.
     */
    public static void reportNewsImpression(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioShow((ReferInfo) null, newsItem, ONewsScenario.createDevloc003())});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Builds a createScenarioClick event under a new devloc003 scenario; reportNewsRead builds the
     * same event.
     */
    public static void reportNewsDetail(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioClick((ReferInfo) null, newsItem, ONewsScenario.createDevloc003())});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    public static void reportNewsRead(String str, NewsItem newsItem) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioClick((ReferInfo) null, newsItem, ONewsScenario.createDevloc003())});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Chooses the scenario by the item's position: 4 uses a new devloc003 scenario and ignores
     * oNewsScenario, 55 uses oNewsScenario.toType5(), and any other value uses oNewsScenario as
     * given. Example: an item at position 7 is reported under the passed scenario unchanged.
     * newsItem must be non-null, because getPosition is read before anything else.
     */
    public static void reportNewsClickTyped(String str, NewsItem newsItem, ONewsScenario oNewsScenario, String str2) {
        BaseReport createRefererEvent;
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        switch (newsItem.getPosition()) {
            case 4:
                createRefererEvent = BaseReport.createRefererEvent(null, newsItem, ONewsScenario.createDevloc003(), str2);
                break;
            case 55:
                createRefererEvent = BaseReport.createRefererEvent(null, newsItem, oNewsScenario.toType5(), str2);
                break;
            default:
                createRefererEvent = BaseReport.createRefererEvent(null, newsItem, oNewsScenario, str2);
                break;
        }
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{createRefererEvent});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Queues a ScenarioClickTask; the arguments are reordered to scenario, index, item.
     */
    public static final void reportNewsShowAt(NewsItem newsItem, ONewsScenario oNewsScenario, int i) {
        ReportThread.post(new ScenarioClickTask(oNewsScenario, i, newsItem));
    }

    /**
     * Runs on the calling thread: str becomes the ReferInfo content id, str2 the upack, and the
     * scenario passes through convertToType5 before sendNewsExposureByIndex builds a
     * createDetailShow event.
     */
    public static final void reportNewsClickWithSource(NewsItem newsItem, ONewsScenario oNewsScenario, int i, String str, String str2) {
        sendNewsExposureByIndex(str2, i, ReferInfo.ofContentId(str), newsItem, ONewsScenario.convertToType5(oNewsScenario));
    }

    /**
     * Only queues a PostDetailTask with the item and the token; nothing is checked here, so a null
     * item reaches the task.
     */
    public static void reportNewsClickWithToken(NewsItem newsItem, String str) {
        ReportThread.post(new PostDetailTask(newsItem, str));
    }

    public static final void reportNewsClickAtPosition(NewsItem newsItem, int i, String str) {
        ReportThread.post(new ClickTask(str, i, newsItem));
    }

    public static void reportNewsClickOnly(NewsItem newsItem) {
        ReportThread.post(new PostDetailItemTask(newsItem));
    }

    public static void reportNewsExposureWithToken(NewsItem newsItem, String str) {
        ReportThread.post(new PostListTask(newsItem, str));
    }

    public static void reportNewsExposureOnly(NewsItem newsItem) {
        ReportThread.post(new PostDetailAltTask(newsItem));
    }

    public static final void reportNewsClickInScenario(NewsItem newsItem, ONewsScenario oNewsScenario, int i, String str) {
        ReportThread.post(new ShowTask(str, i, newsItem, oNewsScenario));
    }

    public static final void reportNewsShow(NewsItem newsItem, ONewsScenario oNewsScenario, int i) {
        ReportThread.post(new ScenarioShowTask(oNewsScenario, i, newsItem));
    }

    public static void reportNewsExposureInScenario(NewsItem newsItem, ONewsScenario oNewsScenario, int i, String str) {
        ReportThread.post(new ClickWithTagTask(oNewsScenario, str, i, newsItem));
    }

    public static final void reportNewsClickBySource(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ScenarioSwitchTask(oNewsScenario, newsItem, str, str2));
    }

    /**
     * Sends one createSearchEvent built from the scenario, the item, str2 and str3; str serves
     * only as the upack.
     */
    static void sendNewsEvent(String str, NewsItem newsItem, ONewsScenario oNewsScenario, String str2, String str3) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createSearchEvent(oNewsScenario, newsItem, str2, str3)});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * The argument order changes for ReportWithUrlTask: the two leading strings come first and
     * str3 last.
     */
    public static void reportNewsClickTitled(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2, String str3) {
        ReportThread.post(new ReportWithUrlTask(str, str2, newsItem, oNewsScenario, str3));
    }

    public static void reportNewsClickWithFull(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2, String str3, String str4) {
        ReportThread.post(new LabelWithUrlTask(str, str2, newsItem, oNewsScenario, str3, str4));
    }

    public static void reportNewsClickWithMeta(NewsItem newsItem, String str, String str2, String str3) {
        ReportThread.post(new LabelTask(str, newsItem, str2, str3));
    }

    public static void reportNewsExposureTitled(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ReportTask(str, newsItem, str2));
    }

    public static void reportNewsExposureWithMeta(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2, String str3) {
        ReportThread.post(new ScenarioLoadTask(str2, str3, newsItem, oNewsScenario, str));
    }

    public static void reportNewsExposureFull(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2, String str3, String str4) {
        ReportThread.post(new PostUpackDataTask(str, str2, newsItem, oNewsScenario, str3, str4));
    }

    public static void reportNewsDisplayWithSource(NewsItem newsItem, ONewsScenario oNewsScenario, String str) {
        ReportThread.post(new ScenarioCacheTask(oNewsScenario, newsItem, str));
    }

    public static void reportNewsExposureSource(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new ReportWithScenarioTask(str, oNewsScenario, newsItem, str2));
    }

    public static void reportNewsClickSourced(NewsItem newsItem, ONewsScenario oNewsScenario, String str) {
        ReportThread.post(new ReportNoUrlTask(oNewsScenario, newsItem, str));
    }

    public static void reportNewsClickSimple(NewsItem newsItem, ONewsScenario oNewsScenario) {
        ReportThread.post(new ScenarioOnlyTask(oNewsScenario, newsItem));
    }

    public static void reportNewsExposureSimple(NewsItem newsItem, ONewsScenario oNewsScenario, String str) {
        ReportThread.post(new ScenarioLabelTask(str, oNewsScenario, newsItem));
    }

    public static void reportNewsClickWithType2(String str, NewsItem newsItem, ONewsScenario oNewsScenario, String str2, ReferInfo referInfo) {
        ReportThread.post(new PostUpackTask(str, newsItem, oNewsScenario, referInfo, str2));
    }

    public static void reportNewsListClick(NewsItem newsItem, ONewsScenario oNewsScenario, List<NewsItem> list, List<Integer> list2, String str) {
        ReportThread.post(new PostScenarioListTask(oNewsScenario, newsItem, list, list2, str));
    }

    public static void reportNewsImpressionWithSource(NewsItem newsItem, ONewsScenario oNewsScenario, String str, String str2) {
        ReportThread.post(new PostScenarioTask(oNewsScenario, newsItem, str, str2));
    }

    public static void reportNewsClickAtIndex(ONewsScenario oNewsScenario, NewsItem newsItem, int i, String str) {
        ReportThread.post(new CountTask(i, str, newsItem, oNewsScenario));
    }

    public static void reportNewsExposureAtIndex(ONewsScenario oNewsScenario, NewsItem newsItem, int i, String str) {
        ReportThread.post(new CountWithTagTask(oNewsScenario, str, i, newsItem));
    }

    /**
     * Like reportNewsClickWithSource, but it ends in sendNewsExposureAtIndex, so the event is
     * createDetailClick instead of createDetailShow.
     */
    public static void reportNewsClickFromSource(ONewsScenario oNewsScenario, NewsItem newsItem, int i, String str, String str2) {
        sendNewsExposureAtIndex(i, str2, ReferInfo.ofContentId(str), newsItem, ONewsScenario.convertToType5(oNewsScenario));
    }

    /**
     * Reads the upack from the header stored for the scenario and keeps the scenario unchanged,
     * with no ReferInfo; all of it runs on the calling thread.
     */
    public static final void reportNewsShowFromStorage(ONewsScenario oNewsScenario, NewsItem newsItem, int i) {
        sendNewsExposureAtIndex(i, NewsStorage.getInstance().queryHeader(oNewsScenario).getUpack(), null, newsItem, oNewsScenario);
    }

    /**
     * Uses the caller's upack with a fresh devloc003 scenario and no ReferInfo.
     */
    public static final void reportNewsShowDefault(NewsItem newsItem, int i, String str) {
        sendNewsExposureAtIndex(i, str, null, newsItem, ONewsScenario.createDevloc003());
    }

    public static void reportNewsDisplay(ONewsScenario oNewsScenario, NewsItem newsItem, int i) {
        ReportThread.post(new ScenarioCountTask(oNewsScenario, i, newsItem));
    }

    /**
     * The index is sent as its decimal string, so 12 becomes "12"; this method takes the upack
     * before the index, the reverse of sendNewsExposureAtIndex.
     */
    static void sendNewsExposureByIndex(String str, int i, ReferInfo referInfo, NewsItem newsItem, ONewsScenario oNewsScenario) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createDetailShow(String.valueOf(i), referInfo, newsItem, oNewsScenario)});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Builds the same request as sendNewsExposureByIndex except that the event comes from
     * createDetailClick, and the int parameter comes first.
     */
    static void sendNewsExposureAtIndex(int i, String str, ReferInfo referInfo, NewsItem newsItem, ONewsScenario oNewsScenario) {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        requestBuilder.addParam("upack", str);
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createDetailClick(String.valueOf(i), referInfo, newsItem, oNewsScenario)});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
