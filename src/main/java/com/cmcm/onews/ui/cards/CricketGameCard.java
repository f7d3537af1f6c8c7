/*
 * Models a cricket match card: it picks one match from the news item's match list, swaps in
 * updated match objects, and opens one of up to two info links. CricketViewHolder.bind calls
 * onWaveDone to choose the match, then updateLayout and bindItems to lay out the icons and the
 * link row. The listeners attached in bindItems call openItem, which opens a retargeted copy of
 * the news item and posts an OpenItemTask to report it. onShow and onHide resume and pause the
 * game view of the bound holder.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.model.ActionItem;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.ReportThread;

import java.util.List;

public class CricketGameCard extends NewsCard {

    public CricketGameCard(NewsItem news, ONewsScenario scenario) {
        super(news, scenario);
        this.position = CardType.CRICKET_GAME;
        if (SdkLog.debug) {
            SdkLog.logNewsItemRefresh("NewsCricketGame");
        }
    }

    /**
     * Both team icons share one offset: 75dp, or 100dp when recode is true, which
     * CricketViewHolder.bind passes for a match with status 3. imageOne receives it in the third
     * margin argument and imageTwo in the second, so the same size lands on opposite sides of the
     * two icons.
     */
    void updateLayout(boolean recode, CricketViewHolder vh) {
        int imgSize = DisplayUtils.dipToPixels(75);
        if (recode) {
            imgSize = DisplayUtils.dipToPixels(100);
        }
        DisplayUtils.setMargins(vh.imageOne, 0, DisplayUtils.dipToPixels(4), imgSize, 0);
        DisplayUtils.setMargins(vh.imageTwo, imgSize, DisplayUtils.dipToPixels(4), 0, 0);

    }

    /**
     * The link row is shown only when the news item has at least one info link. The first link
     * sets the first label, and a second link also reveals the divider and the second entry; links
     * past the second are ignored here. Listeners go on both entries regardless, and openItem
     * checks the index against the list size, so clicking an entry with no link does nothing.
     */
    void bindItems(CricketViewHolder vh) {
        if (getNews().getInfoLinkList() != null && !getNews().getInfoLinkList().isEmpty()) {
            vh.infoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < getNews().getInfoLinkList().size(); i++) {
                if (i == 0) {
                    vh.actionText.setText(R.string.aq);
                } else if (i == 1) {
                    vh.divider.setVisibility(View.VISIBLE);
                    vh.secondActionLayout.setVisibility(View.VISIBLE);
                    vh.secondActionText.setText(R.string.aw);
                }
            }
        } else {
            vh.infoLayout.setVisibility(View.GONE);
        }

        vh.actionLayout.setOnClickListener(new FirstItemClickListener(this));
        vh.secondActionLayout.setOnClickListener(new SecondItemClickListener(this));
    }

    /**
     * Returns the match to display, or null when the news item or its match list is missing or
     * empty; the choice itself is made by pickBestItem.
     */
    public MatchInfo onWaveDone() {
        if (getNews() != null
                && getNews() != null
                && getNews().getMatchList() != null
                && !getNews().getMatchList().isEmpty()) {
            return pickBestItem(getNews().getMatchList());
        }
        return null;
    }

    /**
     * Chooses the first match with status 2 (live). Failing that, it takes the earliest-starting
     * match whose status is not 3 (finished), where a tie goes to the later entry because of the
     * <= test. Failing that, it takes the last entry. Example: statuses [3, 1 at start 50, 1 at
     * start 30] give the third item: the first is skipped, the second becomes the first candidate,
     * and the third starts earlier.
     */
    private MatchInfo pickBestItem(List<MatchInfo> list) {
        MatchInfo matchInfo = null;
        for (int i = 0; i < list.size(); i++) {
            MatchInfo item = list.get(i);
            if (2 == item.getStatus()) {//live取第一个直播game
                matchInfo = item;
                break;
            }
            // skip finished games; otherwise keep the one that starts earliest
            if (null != matchInfo || 3 == item.getStatus()) {
                if (null != matchInfo && 3 != item.getStatus() && item.getStartTime() <= matchInfo.getStartTime()) {
                    matchInfo = item;
                }
            } else {//直接填充
                matchInfo = item;
            }
        }

        // all finished: take the last one
        if (null == matchInfo && !list.isEmpty()) {
            matchInfo = list.get(list.size() - 1);
        }
        return matchInfo;
    }

    /**
     * Replaces, at the same index, the first match whose id equals m's id ignoring case, so the
     * list order is kept. A null m, a missing or empty list, or an unmatched id leaves the list
     * unchanged.
     */
    public void replaceItem(MatchInfo m) {
        if (getNews() != null
                && m != null
                && getNews().getMatchList() != null
                && !getNews().getMatchList().isEmpty()) {
            int index = -1;
            for (int i = 0; i < getNews().getMatchList().size(); i++) {
                if (getNews().getMatchList().get(i).getId().equalsIgnoreCase(m.getId())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // Removing and then inserting at the same index keeps every other entry in its
                // position.
                getNews().getMatchList().remove(index);
                getNews().getMatchList().add(index, m);
            }
        }
    }

    /**
     * Pauses the game view's refresh while the card is hidden. The inherited holder is cast to
     * CricketViewHolder, so a non-null holder must be of that type.
     */
    @Override
    public void onHide() {
        // stop refresh
        if (holder != null && ((CricketViewHolder) holder).gameView != null) {
            ((CricketViewHolder) holder).gameView.pauseRefresh();
        }
    }

    /**
     * Counterpart of onHide, resuming the game view's refresh with the same null checks.
     */
    @Override
    public void onShow() {
        // resume refresh
        if (holder != null && ((CricketViewHolder) holder).gameView != null) {
            ((CricketViewHolder) holder).gameView.resumeRefresh();
        }
    }

    /**
     * Opens the info link at index, and does nothing when there is no link list or the index is
     * past its end. The opened item is built from getNews().toContentValues(). Its action,
     * schedule, original URL and content id are then overwritten from the link before it is opened
     * and posted for reporting on ReportThread.
     */
    void openItem(int index, Context context) {
        if (getNews().getInfoLinkList() != null && getNews().getInfoLinkList().size() > index) {
            ActionItem actionItem = getNews().getInfoLinkList().get(index);
            NewsItem serverNewsItem = NewsItem.fromContentValues(getNews().toContentValues());
            serverNewsItem.setAction(actionItem.getAction());
            serverNewsItem.setSchedule(actionItem.getUrl());
            serverNewsItem.setOriginalUrl(actionItem.getUrl());
            serverNewsItem.setContentId(actionItem.getId());
            OnewsManager.INSTAMCE.openNewsDefault(context, getScenario(), serverNewsItem);
            ReportThread.post(new OpenItemTask(this, serverNewsItem));
        }
    }

    /**
     * Static, index-returning form of the same choice as pickBestItem: the first live match
     * (status 2), else the earliest-starting match that is not finished (status 3), else the last
     * index. Here a start-time tie keeps the earlier entry, because the test is strictly greater.
     * A null or empty list returns 0. Example: statuses [1 at 40, 3 at 10, 1 at 40] return 0,
     * since the finished item is skipped and the third item does not start earlier.
     */
    public static int indexOfBestItem(List<MatchInfo> list) {
        MatchInfo matchInfo = null;
        int pos = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MatchInfo item = list.get(i);
                if (item.getStatus() == 2) { //live
                    matchInfo = item;
                    pos = i;
                    break;
                }
                // skip finished games; otherwise keep the one that starts earliest
                if (null == matchInfo && item.getStatus() != 3) {
                    pos = i;
                } else if (null != matchInfo && matchInfo.getStartTime() > item.getStartTime() && item.getStatus() != 3) {
                    pos = i;
                } else {
                    continue;
                }
                matchInfo = item;
            }
        }

        if (null == matchInfo) {
            pos = (list != null && !list.isEmpty()) ? list.size() - 1 : 0;
        }

        return pos;
    }
}
