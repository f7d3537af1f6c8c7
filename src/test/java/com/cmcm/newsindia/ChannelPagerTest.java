/*
 * Hosts NewsFragment in an EmbeddingScreen after the app has started to its first list, then works
 * the pager through its tab strip, its refresh button and its channel editor. Tabs are read in
 * order as the children of news_indicator's first child, until a position yields null. The editor
 * is tested by clicking one item and calling onItemMove on its adapter, then closing it with the
 * same entry button and comparing the tab names. The popup test hosts a second EmbeddingScreen and
 * checks that it shows no new popup.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.onews.fragment.NewsFragment;
import com.cmcm.onews.swipe.ItemMoveListener;
import com.cmcm.onews.ui.NewsListAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The SDK's channel pager, hosted as the README shows an embedding app hosting it: its tabs are
 * the default channels; a swipe or a tab tap shows that channel's list; the refresh button
 * loads the page shown again; the channel entry opens the channel editor over it, and a second
 * tap closes it and the tabs follow what was changed there. A card's menu there turns its story
 * down. The popup that points at the channel entry shows at the first start only.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagerTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void tabsSwitchChannelsAndTheEditorSetsThem() throws Exception {
        FragmentActivity screen = hostPager();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.news_pager);
        assertEquals("[Top, Technology, Science, Sports, World]", tabs(screen).toString());
        assertTrue(AppHost.list(screen).getAdapter().getItemCount() > 0);

        // a finger drawn to the left turns to the next channel, and its tab is marked
        AppHost.drag(pager, -0.8f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFD4101E, ((TextView) tab(screen, 1)).getCurrentTextColor());

        tab(screen, 2).performClick();
        AppHost.run(2000);
        assertEquals(2, pager.getCurrentItem());

        // the refresh button loads Science's seven stories again, and its page says so
        screen.findViewById(R.id.news_refresh_page).performClick();
        AppHost.run(600);
        // The notice is searched for only in the Science page's own fragment view, which the pager
        // adapter's instantiateItem returns for position 2; exactly one view must carry the text.
        ArrayList<View> notices = new ArrayList<View>();
        ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView()
                .findViewsWithText(notices, "7 new stories", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notices.size());

        // the channel entry opens the editor over the pager, with the channels; there World (the
        // fifth channel) is switched off and Science (the third) moved below Sports, and a second
        // tap closes it and the pager shows the new order
        View entry = screen.findViewById(R.id.news_channel_enter);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        AppHost.run(2000);
        RecyclerView editor = (RecyclerView) screen.findViewById(R.id.news_channel_editor).findViewById(R.id.recycler_view);
        // The editor holds six items for five channels, with positions one ahead of channel order.
        // So the click at 5 hits World, the fifth channel, and onItemMove(3, 4) moves Science from
        // 3 to below Sports at 4.
        assertEquals(6, editor.getAdapter().getItemCount());
        editor.findViewHolderForAdapterPosition(5).itemView.performClick();
        AppHost.run(500);
        ((ItemMoveListener) editor.getAdapter()).onItemMove(3, 4);
        AppHost.run(500);
        entry.performClick();
        AppHost.run(3000);
        // Once closed, the editor view no longer contains its recycler view.
        assertEquals(null, screen.findViewById(R.id.news_channel_editor).findViewById(R.id.recycler_view));
        assertEquals("[Top, Technology, Sports, Science]", tabs(screen).toString());
    }

    @Test
    public void topPageCardTurnedDownLeavesItsList() throws Exception {
        RecyclerView list = AppHost.list(hostPager());
        String second = ChannelListTest.title(list.getChildAt(1));
        NewsListAdapter2 adapter = (NewsListAdapter2) list.getAdapter();
        // The content id is taken from adapter item 0 before the turn-down, because that item is
        // gone afterwards.
        String turnedDown = adapter.getItem(0).getNewsItem().getContentId();
        AppHost.turnDownFirstCard(list);
        assertEquals(second, ChannelListTest.title(list.getChildAt(0)));
        String recorded = host.get("_recorded");
        // The recorded text holds JSON inside a string, hence the escaped quotes around act,
        // contentid and the reason.
        assertTrue(recorded, recorded.contains("\\\"act\\\":\\\"7\\\"") && recorded.contains("\\\"contentid\\\":\\\"" + turnedDown + "\\\"")
                && recorded.contains("\\\"other\\\":[\\\"Seen it already\\\"]"));
    }

    @Test
    public void addChannelPopupShowsOnlyAtTheFirstStart() throws Exception {
        FragmentActivity screen = hostPager();
        // getLatestPopupWindow gives the last popup shown anywhere in the application. It must
        // still be the same object after the second hosting, meaning that start showed none.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertEquals(screen.getString(R.string.onews_new_channel_header), ((TextView) popup.getContentView()).getText().toString());
        EmbeddingScreen.hosting(new NewsFragment());
        AppHost.run(1000);
        assertSame(popup, shadowOf(screen.getApplication()).getLatestPopupWindow());
    }

    /** The pager in an embedding app's screen, after the app's start. */
    private static FragmentActivity hostPager() throws Exception {
        AppHost.startToFirstList();
        EmbeddingScreen screen = EmbeddingScreen.hosting(new NewsFragment());
        AppHost.run(1000);
        return screen;
    }

    private static List<String> tabs(FragmentActivity screen) {
        List<String> names = new ArrayList<String>();
        // The loop stops at the first position with no child, so there is one name per tab.
        for (int i = 0; tab(screen, i) != null; i++) {
            names.add(((TextView) tab(screen, i)).getText().toString());
        }
        return names;
    }

    private static View tab(FragmentActivity screen, int position) {
        // A position past the last tab gives null from getChildAt, which is what ends the loop in
        // tabs.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.news_indicator)).getChildAt(0)).getChildAt(position);
    }
}
