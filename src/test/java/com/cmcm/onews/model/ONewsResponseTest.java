/*
 * Parses three answers that share one item, each with the default scenario. ret 0 is a success
 * that yields the item with its stime, and ret 1 is refused and yields none. Cut-off JSON is read
 * as a failure with no items, and no exception reaches the test.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A news answer's header decides whether its items are taken; a failed or broken one gives none. */
@RunWith(RobolectricTestRunner.class)
public class ONewsResponseTest {
    /**
     * A shared body without the braces or ret, so each case adds its own header.
     */
    private static final String ITEMS = "\"stime\":\"1765700000\",\"data\":[{\"contentid\":\"n001\",\"title\":\"t\"}]";

    private static ONewsResponse parse(String json) {
        ONewsResponse response = new ONewsResponse();
        response.setScenario(ONewsScenario.createDefault());
        response.parse(json);
        return response;
    }

    @Test
    public void onlyASuccessfulAnswerGivesItems() {
        ONewsResponse ok = parse("{\"ret\":0," + ITEMS + "}");
        assertTrue(ok.getHeader().isSuccess());
        assertEquals(1, ok.getNewsList().size());
        assertEquals("1765700000", ((NewsItem) ok.getNewsList().get(0)).getStime());

        ONewsResponse refused = parse("{\"ret\":1," + ITEMS + "}");
        assertFalse(refused.getHeader().isSuccess());
        assertEquals(0, refused.getNewsList().size());

        // The text stops after "[", so the JSON never closes.
        ONewsResponse broken = parse("{\"ret\":0,\"data\":[");
        assertFalse(broken.getHeader().isSuccess());
        assertEquals(0, broken.getNewsList().size());
    }
}
