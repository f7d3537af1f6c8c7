/*
 * Stops the server before the first list loads and checks that the list holds a single row showing
 * the no-network retry text. It then restarts the server and clicks that row's refresh button. The
 * list must grow past one row, with a non-empty title at its last position.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** With the server down the first list is its no-network card; once it is back, retry loads it. */
@RunWith(RobolectricTestRunner.class)
public class LockListOfflineTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void noNetworkCardRetriesOnceTheServerIsBack() throws Exception {
        host.stopServer();
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        // Exactly one item: the notice card, with no stories.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView notice = (TextView) list.getChildAt(0).findViewById(R.id.news_refresh_notify);
        assertEquals(lock.getString(R.string.onews_no_net_retry), notice.getText().toString());

        host.startServer();
        // The click comes after startServer, so the retry it triggers can reach the server.
        list.getChildAt(0).findViewById(R.id.news_button_refresh).performClick();
        AppHost.run(4000);
        int last = list.getAdapter().getItemCount() - 1;
        // last greater than 0 means there is more than the single notice row.
        assertTrue(last > 0);
        list.scrollToPosition(last);
        AppHost.run(500);
        // title != null guards against a last row that has no view with that id.
        TextView title = (TextView) list.getLayoutManager().findViewByPosition(last).findViewById(R.id.title);
        assertTrue(title != null && title.getText().length() > 0);
    }
}
