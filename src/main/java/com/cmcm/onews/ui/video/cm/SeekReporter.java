/*
 * On each progress step, sends event 5 to the manager with an empty string, the current item's
 * news URL and the step.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.ui.widget.ProgressListener;

class SeekReporter implements ProgressListener
{
    final CmVideoPlayerManager manager;

    SeekReporter(CmVideoPlayerManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onProgress(int step)
    {
        String url = manager.item.getNewsItem().getUrl();
        manager.sendEventWithValue((byte)5, "", url, step);
    }
}
