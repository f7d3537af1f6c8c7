/*
 * Builds one match whose teams field holds the teams array as JSON text, not as an array, and
 * reads it two ways. MatchInfo reads it directly, and NewsResponseParser parses it and keeps its
 * match in the private data field. Of the three entries, only the two objects count as teams and
 * the plain string is skipped.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ResponseItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live match as h5/livetext sends it: its teams, split into name and short name. */
@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {

    @Test
    public void teamsAreReadFromTheirJsonTextAndSplitIntoNameAndShortName() throws Exception {
        // Each team's text holds a name and a short name in brackets, e.g. "Hawks (HH)" gives the
        // name "Hawks".
        JSONObject match = new JSONObject()
                .put("id", "m001")
                .put("teams", new JSONArray()
                        .put(new JSONObject().put("text", "Hawks (HH)").put("batting", 1).put("icon", "http://i/hh.png"))
                        .put(new JSONObject().put("text", "Lions (RL)").put("result", "win"))
                        .put("not a team").toString());

        NewsResponseParser parser = new NewsResponseParser();
        parser.parse(match.toString());
        MatchInfo info = new MatchInfo(match);
        assertEquals(2, info.getTeams().size());
        ResponseItem hawks = (ResponseItem) info.getTeams().get(0);
        assertTrue(hawks.isBatting());
        assertEquals("http://i/hh.png", hawks.getIconUrl());
        assertEquals("win", ((ResponseItem) info.getTeams().get(1)).getResult());

        java.lang.reflect.Field data = NewsResponseParser.class.getDeclaredField("data");
        data.setAccessible(true);
        // The parser's copy of the first team must carry the split name too.
        ResponseItem parsed = (ResponseItem) ((MatchInfo) data.get(parser)).getTeams().get(0);
        assertEquals("Hawks", parsed.getText());
    }
}
