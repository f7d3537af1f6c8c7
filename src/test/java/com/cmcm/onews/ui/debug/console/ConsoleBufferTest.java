/*
 * Checks ConsoleBuffer's bound. With capacity 2, a third add drops the oldest message, which
 * leaves the second and third at indexes 0 and 1. A snapshot taken after the first two adds still
 * holds those two. A capacity of 0 keeps every message.
 */
package com.cmcm.onews.ui.debug.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug console keeps its newest messages up to its capacity; a snapshot stays as taken. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleBufferTest {

    @Test
    public void oldestMessagesGoPastCapacityAndSnapshotsDoNotChange() {
        ConsoleBuffer buffer = new ConsoleBuffer(2);
        ConsoleMessage first = ConsoleMessage.create("one", 102);
        ConsoleMessage second = ConsoleMessage.create("two", 102);
        ConsoleMessage third = ConsoleMessage.create("three", 102);
        buffer.add(first);
        buffer.add(second);
        ConsoleBuffer snapshot = buffer.snapshot();
        buffer.add(third);

        assertEquals(2, buffer.size());
        assertSame(second, buffer.get(0));
        assertSame(third, buffer.get(1));
        assertSame(first, snapshot.get(0));
        assertEquals(2, snapshot.size());

        // A capacity of 0 is expected to mean no bound, so all three adds stay.
        ConsoleBuffer unbounded = new ConsoleBuffer(0);
        unbounded.add(first);
        unbounded.add(second);
        unbounded.add(third);
        assertEquals(3, unbounded.size());
    }
}
