/*
 * Loads the saved subscription channels off the main thread and shows them in the subscribe
 * fragment. Before loading, the animator shows child 0. Afterwards it shows child 3 for no
 * channels, or child 2 with the channels given to the subscribe adapter. The flow runs
 * onPreExecute, then doInBackground into loadChannels, then onPostExecute into showChannels.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.model.ONewsChannel;

import java.util.Collections;
import java.util.List;

public class LoadChannelsTask extends AsyncLoadTask {
    final NewsSubscribeFragment fragment;

    public LoadChannelsTask(NewsSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Object o) {
        showChannels((List) o);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadChannels((Void[]) objects);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.mCmViewAnimator.setDisplayedChild(0);
    }

    protected List loadChannels(Void... params) {
        // Saved channels come first. Only when there are none are the cached channels read, and
        // those are then saved so the next load finds them.
        List channels = ONewsChannel.getSavedChannels();
        if (channels == null || channels.size() == 0) {
            channels = ONewsChannel.getCachedChannels();
            if (channels != null) {
                ONewsChannel.saveChannels(channels);
            }
        }
        if (channels != null && channels.size() > 0) {
            // The list is reversed in place, so the last saved channel is shown first.
            Collections.reverse(channels);
        }
        return channels;
    }

    protected void showChannels(List channels) {
        super.onPostExecute(channels);
        // A detached fragment gets no view updates, but the base onPostExecute above has still
        // run.
        if (!fragment.isDetached()) {
            if (channels == null || channels.isEmpty()) {
                fragment.mCmViewAnimator.setDisplayedChild(3);
                return;
            }
            fragment.mCmViewAnimator.setDisplayedChild(2);
            fragment.mNewsSubscribeAdapter.setChannels(channels);
        }
    }
}
