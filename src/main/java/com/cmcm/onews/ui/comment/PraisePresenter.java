/*
 * Drives the up and down vote panel for one news item. initPraiseStat must run first: it loads
 * counts and vote, may read stored counts through PraiseCountCallback, and fills the titles.
 * clickPraise and clickDown set a vote, adjust the shown counts against the vote as loaded,
 * animate, and record the vote in a VoteCache. flushPraise stores and broadcasts the final counts
 * only if the vote changed. reportPraise sends the first cached vote to NewsReporter.
 */
package com.cmcm.onews.ui.comment;

import android.text.TextUtils;
import android.widget.Toast;

import com.cmcm.onews.async.NewsActionStore;
import com.cmcm.onews.dislike.ReportStat;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.RedditPraiseDownEvent;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.PraiseRecord;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.FontStyle;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.TimeFormatUtil;
import com.cmcm.onews.util.VoteCache;
import com.cmcm.onews.util.VoteType;

import java.util.List;

public class PraisePresenter {

    public static final String TAG = PraisePresenter.class.getSimpleName();
    public static final String tag = TAG;
    /**
     * newsId and the vote flags below are package-visible so PraiseCountCallback can read them and
     * restore wasUp and wasDown.
     */
    String newsId;
    private VoteCache praiseTracker = new VoteCache();
    private CommentPanel panel;
    private NewsItem news;
    private ONewsScenario scenario;
    /**
     * Counts as loaded, which already include the loaded vote.
     */
    private int upCount;
    private int downCount;
    /**
     * Loaded counts shifted by the difference between the current vote and the loaded one; these
     * are displayed and stored.
     */
    private int shownUpCount;
    private int shownDownCount;
    boolean praised;
    boolean downed;
    /**
     * The vote as loaded; flushPraise compares against these to decide whether anything changed.
     */
    boolean wasUp;
    boolean wasDown;

    public PraisePresenter(CommentPanel panel) {


        this.panel = panel;

    }


    public void initPraiseStat(NewsItem item, ONewsScenario scenario) {
        if (item == null) {
            SdkLog.warnWithTag(TAG, tag + " initCommentStat with ONews, param ONews is null");
            return;
        }
        this.news = item;
        this.scenario = scenario;
        newsId = news.getContentId();
        // The item's has-updown value becomes the record status, so a loaded "1" or "-1" restores
        // the vote.
        PraiseRecord record = new PraiseRecord(newsId, news.getLikeCount(), news.getDislikeCount(), item.getXHasUpdown());

        applyStatData(record);

        try {
            int up = TextUtils.isEmpty(record.getUpCount()) ? 0 : Integer.parseInt(record.getUpCount());
            int down = TextUtils.isEmpty(record.getDownCount()) ? 0 : Integer.parseInt(record.getDownCount());
            // Equal counts, including both empty, trigger a read of stored counts whose callback
            // reapplies them. A non-numeric count lands in the catch and skips the read.
            if (up == down) {
                new NewsActionStore(panel.getContext()).loadString(newsId, new PraiseCountCallback(this));
            }

        } catch (NumberFormatException e) {
            SdkLog.warnWithTag(TAG, "RedditPraiseDao ONewsTopStep  up_count or down_count parse exception from string to int");
        }

        initTemplateTitle();

        // The down control is enabled only when flag 524288 is set on the item.
        boolean netReady = ItemFlags.isFlag524288(item);
        panel.setDownEnabled(netReady);
    }

    void applyStatData(PraiseRecord record) {
        String temp = record.getUpDownStatus();
        if (TextUtils.isEmpty(temp)) {
            temp = "0";
        }
        // "1" or "-1" sets the matching vote before counts are parsed. Any other status clears
        // wasUp and wasDown but leaves praised and downed as they are.
        switch (temp) {
            case "1":
                setPraised(true);
                wasUp = true;
                break;
            case "-1":
                setDowned(true);
                wasDown = true;
                break;
            default:
                wasUp = wasDown = false;
                SdkLog.logRawWithTag(PraisePresenter.TAG, "getRedditPraiseCount has_updown:" + temp);
                break;
        }
        try {
            // Shown counts are reset to the loaded ones, since the loaded vote is already in them.
            // If only the down count fails to parse, upCount has already been replaced.
            upCount = shownUpCount = Integer.parseInt(record.getUpCount());
            downCount = shownDownCount = Integer.parseInt(record.getDownCount());
            showCount(upCount, downCount);
        } catch (NumberFormatException e) {
            SdkLog.warnWithTag(TAG, "RedditPraiseDao ONewsTopStep  up_count or down_count parse exception from string to int");
        }
    }


    private void initTemplateTitle() {
        if (news == null) {
            SdkLog.warnWithTag(TAG, String.format("{} initTemplateTitle with ONews,  {}'s mONews is null" , tag , tag));
            return;
        }
        String t = news.getTitle();
        // Title and source are HTML-escaped; null or empty becomes "".
        String title = TextUtils.isEmpty(t) ? "" : TextUtils.htmlEncode(t);
        String s = news.getSource();
        String source = TextUtils.isEmpty(s) ? "" : TextUtils.htmlEncode(s);
        String p = news.getPubtime();
        String pubTime = TextUtils.isEmpty(p) ? "" : formatTime(p);

        panel.setTitles(title, source, pubTime);
    }

    private void showCount(int up, int down) {
        // Shows the net score: 12 up and 5 down shows "7", and it may be negative.
        panel.setCountText(String.valueOf(up - down));
    }


    public static String formatTime(String pubTimeStr){
        if(TextUtils.isEmpty(pubTimeStr)){
            return "";
        }else{
            // The string is parsed as seconds into milliseconds before formatting.
            long temp = HtmlTextUtil.parseSecondsToMillis(pubTimeStr, System.currentTimeMillis());
            return TimeFormatUtil.formatNewsTime(temp);
        }
    }


    private void setPraised(boolean praised) {
        this.praised = praised;
        if (praised) {
            // Up and down are exclusive: setting one clears the other before counts are
            // recalculated.
            downed = false;
        }

        recalcCounts();
        showCount(shownUpCount, shownDownCount);
        panel.setStatus(praised, downed);
    }

    private void recalcCounts() {
        // Loaded 10 up with wasUp false: praising shows 11. Loaded with wasUp true and praised now
        // false: shows 9. Down follows the same rule.
        if (wasUp == praised) {
            shownUpCount = upCount;
        } else if (praised) {
            shownUpCount = upCount + 1;
        } else {
            shownUpCount = upCount - 1;
        }

        if (wasDown == downed) {
            shownDownCount = downCount;
        } else if (downed) {
            shownDownCount = downCount + 1;
        } else {
            shownDownCount = downCount - 1;
        }
    }


    private void setDowned(boolean downed) {
        this.downed = downed;
        if (downed) {
            praised = false;
        }

        recalcCounts();
        showCount(shownUpCount, shownDownCount);
        panel.setStatus(this.praised, this.downed);
    }


    public void flushPraise() {
        // When the vote is unchanged, nothing is stored or sent and the cached votes are
        // discarded.
        if (wasUp == praised && downed == wasDown) {
            praiseTracker.clear();
            return;
        }
        String updown = null;
        if (praised) {
            updown = "1";
        } else if (downed) {
            updown = "-1";
        } else {
            updown = "0";
        }

        // Stores the shown counts with vote code "1", "-1" or "0" for the scenario, then sends the
        // same data as an event.
        new NewsActionStore(panel.getContext()).updatePraiseCounts(scenario, newsId, String.valueOf(shownUpCount), String.valueOf(shownDownCount), updown);
        reportStat(updown);

    }

    void reportStat(String updown) {

        RedditPraiseDownEvent event = new RedditPraiseDownEvent(newsId, String.valueOf(shownUpCount), String.valueOf(shownDownCount), updown);
        EventManager.getInstance().send(event);
    }

    public void clickPraise() {
        if (news == null) {
            SdkLog.warnWithTag(TAG, String.format("{} clickPraise with ONews,  {}'s mONews is null" , tag , tag));
            return;
        }
        String hasPraisedStr = panel.getContext().getString(R.string.ag);
        // clickPraise never withdraws a praise; when one exists it only shows a toast.
        if (praised) {
            Toast.makeText(panel.getContext(), hasPraisedStr, Toast.LENGTH_SHORT).show();
        } else {
            boolean up = !praised;
            setPraised(up);
            if (up) {
                panel.playAnimation(R.anim.f);
                // queryFlag with 1 reports the praise; PraiseReportCallback only logs the result.
                new NewsActionStore(panel.getContext()).queryFlag(newsId, 1, new PraiseReportCallback(this));
                praiseTracker.recordVote(news, VoteType.PRASIE);
                ReportStat.report(1, 2);
            }else {
                praiseTracker.recordVote(news, VoteType.DISPRAISE);
            }
        }
    }

    public void clickDown() {

        if (news == null) {
            SdkLog.warnWithTag(TAG, String.format("{} clickDown with ONews,  {}'s mONews is null" , tag , tag));
            return;
        }
        String hasDownStr = panel.getContext().getString(R.string.af);
        // Down follows the same pattern: a toast if already down, otherwise it sets the vote and
        // reports with code -1 through DownReportCallback.
        if (downed) {
            Toast.makeText(panel.getContext(), hasDownStr, Toast.LENGTH_SHORT).show();

        } else {
            boolean down = !downed;
            setDowned(down);
            if (down) {
                panel.playDownAnimation(R.anim.f);
                new NewsActionStore(panel.getContext()).queryFlag(newsId, -1, new DownReportCallback(this));
                praiseTracker.recordVote(news, VoteType.DOWN);
                ReportStat.report(2, 2);
            }else{
                praiseTracker.recordVote(news, VoteType.DISDOWN);
            }
        }

    }


    public void reportPraise(ONewsScenario scenario, String dest) {
        List<NewsItem> newses = praiseTracker.getAllNews();
        List<VoteType> votes = praiseTracker.getVoteList();
        // Only the first cached item and vote are reported: praise votes as a position click, down
        // votes as a position exposure. The cache is cleared either way.
        if (newses.size() > 0 && votes.size() > 0) {
            NewsItem temp = newses.get(0);
            VoteType voteType = votes.get(0);
            switch (voteType) {
                case PRASIE:
                case DISPRAISE:

                    NewsReporter.reportNewsPositionClick(scenario, temp, voteType.getValue(), 0);
                    break;
                case DOWN:
                case DISDOWN:
                    NewsReporter.reportNewsPositionExposure(scenario, temp, voteType.getValue(), 0);
                    break;
            }
        }
        praiseTracker.clear();

    }

    public void applyTextSize(int flag) {

        panel.setTextSize(sizeFromCode(flag));
    }

    /**
     * Codes 1 to 4 map to small through xlarge; any other code returns null, which applyTextSize
     * passes on to the panel.
     */
    public static FontStyle sizeFromCode(int size) {
        switch (size) {
            case 1:
                return FontStyle.small;
            case 2:
                return FontStyle.normal;
            case 3:
                return FontStyle.large;
            case 4:
                return FontStyle.xlarge;
        }

        return null;
    }
}
