/*
 * Works out on a background thread whether the activity's channel is followed, then updates the
 * follow button on the UI thread. A channel counts as followed if it is saved itself or if a
 * channel exists for its scenario id.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;

import news.scanner.technology.locker.R;

class SubscribeFollowTask extends AsyncLoadTask {
    final NewsSubscribeListActivty activity;

    SubscribeFollowTask(NewsSubscribeListActivty activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object o) {
        applyFollowState((Boolean) o);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryFollowState((Void[]) params);
    }

    protected Boolean queryFollowState(Void... params) {
        Boolean isFollow = null;
        // When the activity has no channel, the method returns null, and a null scenario is looked
        // up with an empty id.
        if (activity.channel != null) {
            isFollow = ONewsChannel.isChannelSaved(activity.channel);
            if (!isFollow) {
                ONewsScenario onewsScenario = activity.channel.getScenario();
                String scenarioId = onewsScenario == null ? "" : onewsScenario.getId();
                isFollow = ONewsChannel.hasChannel(scenarioId);
            }
        }
        return isFollow;
    }

    protected void applyFollowState(Boolean followed) {
        // Boolean.TRUE.equals treats null like false, so a missing channel shows the unfollowed
        // icon. The subscribed flag is only ever set to true here, never reset.
        if (Boolean.TRUE.equals(followed)) {
            activity.subChecker.setImageResource(R.drawable.onews_sdk_btn_following);
            activity.subscribed = true;
        } else {
            activity.subChecker.setImageResource(R.drawable.onews_sdk_btn_follow);
        }
    }
}
