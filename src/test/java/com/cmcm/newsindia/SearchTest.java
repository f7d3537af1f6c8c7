/*
 * Opens search results the way a tapped keyword does. Article n023 is opened, the bridge's
 * clickKeyword is called, and the activity the app then starts is built and waited on by loaded.
 * The tests then read the NewsListAdapter2 items: channel cards and story content ids, a second
 * page once the list reaches the tenth story, shown texts for the empty and offline states, and a
 * channel saved when a page opened with :from 4 and a :scenario_back channel is left.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSearchResultActivity;
import com.cmcm.onews.ui.cards.ChannelCard;
import com.cmcm.onews.ui.widget.CmViewAnimator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * A keyword tapped in an article (the bridge's clickKeyword, as the page's script calls it) opens
 * the search results for it: a card for each channel of that name, which follows it, then the
 * stories, a page more at the end; a result opens its article. Nothing found says so; offline, the no-network view's
 * retry loads them. A page opened from a shortcut with a channel to go back to adds that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void keywordOpensItsChannelsAndStoriesAndAResultOpens() throws Exception {
        NewsSearchResultActivity results = search("World");
        NewsListAdapter2 adapter = (NewsListAdapter2) AppHost.list(results).getAdapter();
        // A channel named like the keyword is expected to lead the list at item 0, before any
        // story.
        assertTrue(adapter.getItem(0) instanceof ChannelCard);
        assertEquals("World", ((ChannelCard) adapter.getItem(0)).onWaveDone().getName());
        List<String> ids = ids(adapter);
        // The whole id list is the failure message, so a wrong result set shows what came back.
        assertTrue(ids.toString(), ids.contains("n023") && ids.contains("a001") && !ids.contains("n002"));

        // the channel card's follow button adds the channel, and the screen says so
        RecyclerView list = AppHost.list(results);
        // The list is scrolled back to the top so that position 0 is laid out;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        list.scrollToPosition(0);
        AppHost.run(500);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bW).performClick();
        // The saved channels are polled, up to 10 waits of 500, rather than checked once right
        // after the click.
        for (int i = 0; i < 10 && !savedChannels().contains("World"); i++) {
            AppHost.run(500);
        }
        assertEquals("Followed", ((TextView) results.findViewById(R.id.news_bottom_toast_text)).getText().toString());
        assertTrue(savedChannels().contains("World"));

        // Tapping n024's row must start the detail page with that story passed as ContentValues
        // under :news.
        AppHost.holderOf(list, "n024").itemView.performClick();
        AppHost.run(500);
        Intent article = shadowOf(results).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n024", ((ContentValues) article.getParcelableExtra(":news")).getAsString("contentid"));
    }

    @Test
    public void resultsPageOnAtTheEnd() throws Exception {
        NewsSearchResultActivity results = search("readers");
        NewsListAdapter2 adapter = (NewsListAdapter2) AppHost.list(results).getAdapter();
        // The first page holds exactly 10 stories. holderOf's result is ignored: the call is made
        // so the list reaches n010, the tenth story, after which n020 from the next page must be
        // present.
        assertEquals(10, ids(adapter).size());
        AppHost.holderOf(AppHost.list(results), "n010");
        AppHost.run(3000);
        assertTrue(ids(adapter).toString(), ids(adapter).contains("n020"));
    }

    @Test
    public void keywordThatNothingMatchesSaysSo() throws Exception {
        NewsSearchResultActivity results = search("zeppelin");
        // zeppelin matches nothing, so the empty text must be visible; shownText counts only views
        // that are shown.
        assertTrue(shownText(results, "No news here yet"));
    }

    @Test
    public void offlineShowsNoNetworkThenRetryLoads() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n023");
        // Wi-Fi goes off after the article has opened but before the keyword tap, so only the
        // search meets the missing network.
        AppHost.setWifi(false);
        NewsSearchResultActivity results = search(page, "World");
        assertTrue(shownText(results, "No network. Check your connection."));

        AppHost.setWifi(true);
        // The retry is clicked only after Wi-Fi is back, and loaded waits for the new load before
        // n023 is expected among the results.
        results.findViewById(R.id.news_button_refresh).performClick();
        loaded(results);
        assertTrue(ids((NewsListAdapter2) AppHost.list(results).getAdapter()).contains("n023"));
    }

    @Test
    public void pageFromAShortcutAddsItsChannelOnBack() throws Exception {
        Intent intent = AppHost.searchFromStart("n002");
        // The page gets :from 4 together with a :scenario_back channel named Science; after back
        // is pressed, the saved channels must include Science.
        intent.putExtra(":from", 4);
        intent.putExtra(":scenario_back", "{\"name\":\"Science\",\"id\":\"science\",\"scenario\":\"0x00fa0f0f\","
                + "\"scenario_param\":\"science\",\"type\":1}");
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, intent).setup().get();
        AppHost.run(3000);
        page.onBackPressed();
        AppHost.run(2000);
        assertTrue(savedChannels().toString(), savedChannels().contains("Science"));
    }

    /**
     * Collects the saved channel names; a null list from getSavedChannels is treated as empty, so
     * the contains checks fail with a message instead of throwing.
     */
    private static List<String> savedChannels() {
        List<String> names = new ArrayList<String>();
        List saved = ONewsChannel.getSavedChannels();
        for (Object channel : saved == null ? new ArrayList<Object>() : saved) {
            names.add(((ONewsChannel) channel).getName());
        }
        return names;
    }

    /**
     * Every keyword search starts from article n023 unless a page is passed in.
     */
    private static NewsSearchResultActivity search(String keyword) throws Exception {
        return search(AppHost.openArticle("n023"), keyword);
    }

    /** The keyword tapped in the article; the results screen that the tap opened. */
    private static NewsSearchResultActivity search(NewsOnePageDetailActivity page, String keyword) throws Exception {
        ArticleRelatedTest.bridge(page).clickKeyword(keyword);
        // The next started activity is taken from the application's shadow, and the test builds
        // and sets up that results screen itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsSearchResultActivity results = Robolectric.buildActivity(NewsSearchResultActivity.class, opened).setup().get();
        loaded(results);
        return results;
    }

    /** Runs until the results have come in, or their load has failed (the list no longer loads). */
    private static void loaded(NewsSearchResultActivity results) throws Exception {
        CmViewAnimator states = (CmViewAnimator) results.findViewById(R.id.news);
        // Child 0 of the view animator counts as the loading state. The loop waits 500 at a time,
        // at most 20 times or 10000 in all, until another child shows, and then waits 1000 more.
        for (int i = 0; i < 20 && states.getDisplayedChild() == 0; i++) {
            AppHost.run(500);
        }
        AppHost.run(1000);
    }

    private static List<String> ids(NewsListAdapter2 adapter) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Null items and items with no news item are skipped, so only story ids are collected.
            if (adapter.getItem(i) != null && adapter.getItem(i).getNewsItem() != null) {
                ids.add(adapter.getItem(i).getNewsItem().getContentId());
            }
        }
        return ids;
    }

    private static boolean shownText(NewsSearchResultActivity results, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Matching views are gathered from the whole window, and a match counts only if it is
        // shown, since a view with that text may exist but be hidden.
        results.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }
}
