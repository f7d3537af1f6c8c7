/*
 * Maps the SDK's hooks onto this app's reporting, album screen and cache helpers, mostly by
 * one-line delegation.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cm.kinfoc.AppInfoHelper;
import com.cm.kinfoc.InfocClient;
import com.cm.kinfoc.ModuleLoader;
import com.cmcm.onews.dislike.ErrorReport;
import com.cmcm.onews.dislike.EventReport;
import com.cmcm.onews.dislike.UsageReport;
import com.cmcm.onews.http.NewsListener;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.util.NetworkUtils;

import java.io.File;

public class DefaultSdkAdapter extends com.cmcm.onews.sdk.SdkAdapter {
    @Override
    public void setReporter(AppInfoHelper reporter) {
        InfocClient.setAppInfoHelper(reporter);
    }

    @Override
    public void setLimits(int imagesLimit, int loadInterval) {
        // Files one usage record with the current network type and the given image limit and load
        // interval.
        UsageReport usage = new UsageReport();
        usage.setNetworkType(NetworkUtils.getNetworkType(NewsSdkManager.getContext()));
        usage.setImagesLimit(imagesLimit);
        usage.setLoadInterval(loadInterval);
        usage.report();
    }

    @Override
    public void report(String channel, int onError, String onSuccess) {
        // Arguments are mapped by position: channel becomes the request name, the int becomes the
        // duration, and the string becomes the network.
        new EventReport().setRequestName(channel).setDuration(onError).setNetwork(onSuccess).report();
    }

    @Override
    public void reportEvent(String type, int action, String id, String channel) {
        // Also mapped by position: type is the request name, action the duration, id the error
        // message, and channel the network.
        new ErrorReport().setRequestName(type).setDuration(action).setErrorMessage(id).setNetwork(channel).report();
    }

    @Override
    public NewsListener getStore() {
        // Each call creates a new listener with its own timer, so one listener's timings are never
        // shared with another's.
        return new HttpRequestListener(this);
    }

    @Override
    public void reportScenario(Context context, ONewsScenario scenario, String data) {
        NewsAlbumActivity.startWithId(context, scenario, data);
    }

    @Override
    public File getCacheFile(Context context, int type) {
        return ModuleLoader.getCacheFile(context, type);
    }
}
