/*
 * Checks VideoInfo.parse on a list of JSON strings: fields come from the first entry only, and
 * text that is not JSON leaves the defaults.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest {

    @Test
    public void parsesOnlyTheFirstEntryAndSurvivesBadJson() {
        // If the second entry were read, its duration of 1 would show; duration stays 75.
        VideoInfo info = VideoInfo.parse(new ArrayList<>(Arrays.asList(
                "{\"duration\":75,\"url\":\"http://v/1.mp4\",\"clickcount\":9,\"seek_time\":3}",
                "{\"duration\":1}")));
        assertEquals(75, info.duration);
        assertEquals("http://v/1.mp4", info.url);
        assertEquals(9, info.clickCount);
        assertEquals(3, info.seekTime);

        VideoInfo broken = VideoInfo.parse(new ArrayList<>(Arrays.asList("not json")));
        assertEquals(0, broken.duration);
        assertEquals(null, broken.url);
    }
}
