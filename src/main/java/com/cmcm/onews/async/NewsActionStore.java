/*
 * Each of the three methods posts a Runnable to BackgroundHandlerThread and returns at once;
 * loadString and queryFlag report through the callback on the main thread, while
 * updatePraiseCounts reports nothing back.
 */
package com.cmcm.onews.async;

import android.content.Context;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.BackgroundHandlerThread;

public class NewsActionStore extends AsyncResultBase {
    /**
     * Log tag also used by PraiseCountTask.
     */
    final static String TAG = NewsActionStore.class.getSimpleName();

    public NewsActionStore(Context context) {
        super(context);
    }

    public void loadString(String key, ResultCallback callback) {
        BackgroundHandlerThread.post(new StringQueryTask(this, callback, key));
    }

    /**
     * sqlFlag becomes the int that FlagQueryTask hands to putPreferenceInt.
     */
    public void queryFlag(String key, int sqlFlag, ResultCallback callback) {
        BackgroundHandlerThread.post(new FlagQueryTask(this, key, sqlFlag, callback));
    }

    /**
     * The PraiseCountTask constructor takes the vote strings before scenario and newsId, so the
     * arguments are reordered here.
     */
    public void updatePraiseCounts(ONewsScenario scenario, String newsId, String topNum, String downNum, String hasDown) {
        BackgroundHandlerThread.post(new PraiseCountTask(this, topNum, downNum, hasDown, scenario, newsId));
    }
}
