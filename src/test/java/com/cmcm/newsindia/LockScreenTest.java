/*
 * Follows one run from app start through the lock screen to the settings. After start, the
 * recorded service starts are drained until PermanentService is found, and that service is then
 * created and started by hand. The keyguard is put into restricted input mode, so a screen-off
 * broadcast starts NewLockActivity. The lock screen is checked for its first title, an HH:MM time,
 * paging, touch handling on a page and the unlock gesture. Then the settings row opens the lock
 * screen, and its switch stops screen-off from starting it. screenOff consumes started-activity
 * records, so the order of the checks matters.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.lock.ui.NewLockActivity;
import com.cmcm.onews.lock.widget.TimeText;
import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * The app's start starts its permanent service. Behind the keyguard, a screen-off brings up the
 * lock-screen news, with the stand-in's stories and the time; they page to more at the end, lift
 * on a drag up, open an article on a tap or a drag of more than 400 px and leave on the unlock
 * gesture. The settings'
 * lock-screen row shows them too; once its switch is off, a screen-off shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Rule
    public final AppHost host = new AppHost();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenOffShowsTheLockScreenNewsUntilSwitchedOff() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        Intent service = shadowOf(app).getNextStartedService();
        // Skips other recorded starts. If PermanentService was never started,
        // getNextStartedService returns null and the test fails on getComponent.
        while (!PermanentService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        // Robolectric only records a start request, so the service is created from the recorded
        // intent and given one start command, with flags 0 and start id 1.
        Robolectric.buildService(PermanentService.class, service).create().startCommand(0, 1);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Makes the keyguard report restricted input mode, the locked state the screen-off
        // handling is checked under.
        shadowOf(keyguard).setinRestrictedInputMode(true);

        Intent toLockScreen = screenOff();
        NewLockActivity lockScreen = Robolectric.buildActivity(NewLockActivity.class, toLockScreen).setup().get();
        RecyclerView pages = AppHost.list(lockScreen);
        // Waits up to 50 × 200 ms = 10 s for the first page to be laid out, leaving early once any
        // child exists.
        for (int i = 0; i < 50 && pages.getChildCount() == 0; i++) {
            AppHost.run(200);
        }
        assertEquals("Battery research changes course",
                ((TextView) pages.getChildAt(0).findViewById(R.id.news_title_tv)).getText().toString());
        TimeText time = AppHost.find(lockScreen.getWindow().getDecorView(), TimeText.class);
        // Requires two digits, a colon and two digits, such as "09:05". The text itself is the
        // failure message.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d"));

        int first = pages.getAdapter().getItemCount();
        pages.smoothScrollToPosition(first - 1);
        AppHost.run(3000);
        // Reaching the last page must add exactly two items to the count taken before scrolling.
        assertEquals("the stand-in's second page", first + 2, pages.getAdapter().getItemCount());

        pages.scrollToPosition(0);
        AppHost.run(500);
        ViewGroup page = (ViewGroup) pages.getLayoutManager().findViewByPosition(0);
        // Down at y 300 and a move to y 100 is a 200 px upward drag, which lifts the page's first
        // child by exactly 300 − 100 = 200. Lifting there is under the 400 px threshold, so
        // nothing opens.
        touch(page, MotionEvent.ACTION_DOWN, 100, 300);
        touch(page, MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals("a drag up lifts the story", 200, page.getChildAt(0).getScrollY());
        touch(page, MotionEvent.ACTION_UP, 100, 100);
        AppHost.run(1000);
        assertNull("a short drag opens nothing", shadowOf(lockScreen).getNextStartedActivity());
        // A down and up at the same point with no move in between counts as a tap.
        touch(page, MotionEvent.ACTION_DOWN, 100, 300);
        touch(page, MotionEvent.ACTION_UP, 100, 300);
        AppHost.run(1000);
        assertEquals("a tap opens the story", NewsOnePageDetailActivity.class.getName(), shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());
        // Down at y 700 and a move to y 100 is a 600 px drag, over 400, so it opens the article as
        // well.
        touch(page, MotionEvent.ACTION_DOWN, 100, 700);
        touch(page, MotionEvent.ACTION_MOVE, 100, 100);
        touch(page, MotionEvent.ACTION_UP, 100, 100);
        AppHost.run(1000);
        assertEquals("a long drag up opens it too", NewsOnePageDetailActivity.class.getName(), shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());

        View unlock = lockScreen.findViewById(R.id.unlock);
        float x = unlock.getWidth() / 2f;
        // The start point is 48 dp above the view's bottom, converted with density. For example,
        // at density 1.0 and height 800, y is 752, and the move to y/2 = 376 drags up by half of
        // that.
        float y = unlock.getHeight() - 48 * unlock.getResources().getDisplayMetrics().density;
        touch(unlock, MotionEvent.ACTION_DOWN, x, y);
        AppHost.run(500);
        touch(unlock, MotionEvent.ACTION_MOVE, x, y / 2);
        touch(unlock, MotionEvent.ACTION_UP, x, y / 2);
        AppHost.run(500);
        assertTrue(lockScreen.isFinishing());

        NewsLockSettingsActivity settings = AppHost.openSettings(lock);
        View row = settings.findViewById(R.id.setting_lockscreen_layout);
        // Sent as a down and up pair at (20, 20) inside the row, so the row is tapped through the
        // touch path rather than through performClick.
        touch(row, MotionEvent.ACTION_DOWN, 20, 20);
        touch(row, MotionEvent.ACTION_UP, 20, 20);
        AppHost.run(2000);
        assertEquals(NewLockActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.setting_lockscreen).performClick();
        AppHost.run(1000);
        // With the switch off, screenOff finds no NewLockActivity among the started activities and
        // returns null.
        assertNull(screenOff());
    }

    /** The screen goes off; what the app started then, if it is the lock-screen news. */
    private Intent screenOff() throws Exception {
        // Sends the broadcast, waits 1000 ms, then pops started activities until one is
        // NewLockActivity. Every other start popped on the way, including any left over from
        // earlier steps, is consumed. It returns null when none matches.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.run(1000);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (NewLockActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Builds one event whose down time equals its event time and dispatches it straight to the
     * given view, not through its parents. The event is recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
