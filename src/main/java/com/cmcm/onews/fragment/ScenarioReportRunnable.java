/*
 * Stores the current time in milliseconds under the owning fragment's scenario key through
 * OnewsManager.INSTAMCE.putLong.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.OnewsManager;

class ScenarioReportRunnable implements Runnable {
    final NewsBaseFragment owner;

    ScenarioReportRunnable(NewsBaseFragment newsBaseFragment) {
        owner = newsBaseFragment;
    }

    @Override
    public void run() {
        // Nothing is stored once the fragment is finished or detached, or when it has no
        // mScenario.
        if (!owner.isFinish() && !owner.isDetached() && owner.mScenario != null) {
        	OnewsManager.INSTAMCE.putLong(owner.mScenario.getScenario(), System.currentTimeMillis());
        }
    }
}
