/*
 * Searches for story e001 from the start and checks that the intent AppHost.searchFromStart
 * returns is a view intent for that story's page.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story whose action is "open in the browser" (e001) hands its page to the device's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalBrowserTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void storyOpensInTheDeviceBrowser() throws Exception {
        Intent view = AppHost.searchFromStart("e001");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The port changes from run to run, so the URL is matched by a pattern: a local address
        // with any port and a page path ending in e001.html.
        assertTrue(view.getDataString(), view.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/page/e001\\.html"));
    }
}
