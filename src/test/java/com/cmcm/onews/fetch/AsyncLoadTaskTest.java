/*
 * Runs AsyncLoadTask subclasses whose background step blocks on a latch, so the test decides when
 * the work ends, then idles the main looper until a callback lands. Two latches set the order:
 * started proves the background step is running, and release lets it return. The second task is
 * cancelled through the private future field while it waits, to check that only onCancelled runs.
 */
package com.cmcm.onews.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app's AsyncTask: work off the main thread, its result or its cancellation on it. */
@RunWith(RobolectricTestRunner.class)
public class AsyncLoadTaskTest {

    /**
     * Only the main-thread callbacks fill calls, so its size shows how many of them ran.
     */
    static class Task extends AsyncLoadTask {
        final List<String> calls = new ArrayList<>();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        protected Object doInBackground(Object... params) {
            started.countDown();
            try {
                // The 5 s cap keeps a test from hanging if release is never counted down.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // A cancel with interruption lands here; the flag is restored and the step still
                // returns its page.
                Thread.currentThread().interrupt();
            }
            return "page " + params[0];
        }

        @Override
        protected void onPostExecute(Object result) {
            calls.add("done " + result);
        }

        @Override
        protected void onCancelled(Object result) {
            calls.add("cancelled " + result);
        }
    }

    private static void awaitMain(Task task) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each round so
        // posted callbacks run, and stops at the first recorded call.
        for (int i = 0; i < 100 && task.calls.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesTheMainThreadAndACancelledTaskGetsNone() throws Exception {
        Task task = new Task();
        task.execute(3);
        assertTrue(task.started.await(5, TimeUnit.SECONDS));
        task.release.countDown();
        awaitMain(task);
        assertEquals("[done page 3]", task.calls.toString());

        Task blocked = new Task();
        blocked.execute(4);
        assertTrue(blocked.started.await(5, TimeUnit.SECONDS));
        java.lang.reflect.Field future = AsyncLoadTask.class.getDeclaredField("future");
        future.setAccessible(true);
        ((java.util.concurrent.Future<?>) future.get(blocked)).cancel(true);
        blocked.release.countDown();
        awaitMain(blocked);
        assertEquals(1, blocked.calls.size());
        assertTrue(blocked.calls.get(0), blocked.calls.get(0).startsWith("cancelled"));
    }
}
