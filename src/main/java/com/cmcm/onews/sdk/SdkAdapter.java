/*
 * Base class for the host's adapter. OnewsManager.setAdapter attaches the adapter to its
 * application context before storing it. Subclasses supply the news store, cache files, network
 * limits, reporter and report calls. The context stays null until attachContext runs, and
 * attachContext throws NullPointerException when it is given null, since it calls
 * getApplicationContext on its argument.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.onews.http.NewsListener;
import com.cmcm.onews.model.ONewsScenario;

import java.io.File;

public abstract class SdkAdapter {

    protected Context context = null;

    public SdkAdapter() {
        super();
    }

    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract NewsListener getStore();

    public abstract File getCacheFile(Context context, int mode);

    public abstract void setLimits(int mobile, int wifi);

    public abstract void reportScenario(Context context, ONewsScenario scenario, String securityId);

    public abstract void setReporter(AppInfoHelper reporter);

    public abstract void report(String category, int localTag, String content);

    public abstract void reportEvent(String category, int action, String label, String value);

}
