/*
 * Feeds hand-built answers for the default scenario into NewsStorage with the load kind that asked
 * for them, then reads up to ten unshown items back in order. First and more loads append, and an
 * update puts its items ahead of the stored ones. An answer with reset 1 wipes the list before its
 * items go in. The storage is the shared singleton, so each step sees what earlier steps left.
 */
package com.cmcm.onews.storage;

import static org.junit.Assert.assertEquals;

import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A scenario's stored list: a "more" answer goes after what is stored, an "update" before it,
 * and an answer that says reset replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsStorageTest {
    private final ONewsScenario scenario = ONewsScenario.createDefault();

    /**
     * Builds a successful answer whose items each use the given id as both content id and title,
     * with the given reset flag.
     */
    private ONewsResponse answer(String reset, String... ids) {
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            // A comma goes before every item but the first, e.g. ids a1 and a2 give two items
            // joined by one comma.
            data.append(data.length() == 0 ? "" : ",").append("{\"contentid\":\"").append(id).append("\",\"title\":\"").append(id).append("\"}");
        }
        ONewsResponse response = new ONewsResponse();
        response.setScenario(scenario);
        response.parse("{\"ret\":0,\"reset\":\"" + reset + "\",\"ttl\":300,\"data\":[" + data + "]}");
        return response;
    }

    private List<String> stored() {
        List<String> ids = new ArrayList<String>();
        for (Object item : NewsStorage.getInstance().queryUnshownNews(scenario, 10)) {
            ids.add(((NewsItem) item).getContentId());
        }
        return ids;
    }

    @Test
    public void moreAppendsUpdatePrependsResetReplaces() {
        NewsStorage storage = NewsStorage.getInstance();
        storage.insertNewsBatch(answer("0", "a1", "a2"), new RemoteLoad(scenario).loadFirst());
        storage.insertNewsBatch(answer("0", "a3"), new RemoteLoad(scenario).loadMore());
        assertEquals(Arrays.asList("a1", "a2", "a3"), stored());
        storage.insertNewsBatch(answer("0", "u1", "u2"), new RemoteLoad(scenario).loadUpdate());
        assertEquals(Arrays.asList("u1", "u2", "a1", "a2", "a3"), stored());
        storage.insertNewsBatch(answer("1", "b1"), new RemoteLoad(scenario).loadMore());
        assertEquals(Arrays.asList("b1"), stored());
    }
}
