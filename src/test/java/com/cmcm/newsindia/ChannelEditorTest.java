package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.fragment.NewsEditTabFragment;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.OnewsManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * The channel editor, hosted as the channel pager hosts it: a channel switched off and one moved
 * to a new place are kept when the editor is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditorTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void switchedOffAndMovedChannelsAreKept() throws Exception {
        AppHost.startToFirstList();
        // the user's channels, as the channel pager saves them from the defaults when there are none
        List<ONewsChannel> channels = ONewsChannel.getDefaultChannels();
        ONewsChannel.mergeUserChannels(channels, OnewsManager.INSTAMCE.getUserId());
        ONewsChannel.saveChannelsLocal(channels);
        ONewsChannel.saveUserChannels(channels, OnewsManager.INSTAMCE.getUserId());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(screen);
        content.setId(R.id.news_fragment);
        screen.setContentView(content);
        NewsEditTabFragment editor = NewsEditTabFragment.newInstance();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.news_fragment, editor).commitNow();
        AppHost.run(2000);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertTrue(adapter.getItemCount() > 3);

        // World (the fourth channel) is switched off, and Science (the second) moved below Sports
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppHost.run(500);
        Field adapterField = NewsEditTabFragment.class.getDeclaredField("mNewsAddChannelAdapter");
        adapterField.setAccessible(true);
        ((com.cmcm.onews.swipe.ItemMoveListener) adapterField.get(editor)).onItemMove(2, 3);
        AppHost.run(500);
        editor.saveChange();
        assertEquals("technology;sports;science",
                ChannelConfigManager.getInstance(RuntimeEnvironment.getApplication()).getKeyword());
    }
}
