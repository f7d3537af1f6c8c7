/*
 * On click, subscribes to the current news source when Wi-Fi or mobile data is connected. The
 * channel is built from the CMS info when the header has a source image, and from the publisher
 * info otherwise. Without a connection, a long toast is shown instead.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.NetworkUtils;

class SubscribeToggleListener implements View.OnClickListener {
    final NewsOnePageVideoFragment fragment;

    SubscribeToggleListener(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext())) {
            ChannelInfo channelInfo;
            ScenarioInfo scenarioInfo;
            ONewsChannel channel;
            if (this.fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                if (!(this.fragment.mONews == null || this.fragment.mONews.getOpenCmsInfoJson() == null)) {
                    channelInfo = this.fragment.mONews.getOpenCmsInfo();
                    // CMS channels take the devloc006 scenario's hex code instead of a scenario
                    // from the news itself.
                    channel = new ONewsChannel(channelInfo.getSubscribeId(), channelInfo.getName(), ONewsScenario.createDevloc006().getHexCode(), channelInfo.getId(), channelInfo.getIcon());
                    this.fragment.subscribe(channel);
                }
            } else if (!(this.fragment.mONews == null || this.fragment.mONews.getPublisherInfo() == null)) {
                scenarioInfo = this.fragment.mONews.getPublisherInfo();
                // Publisher channels take their scenario from the publisher info and pass the name
                // again where the CMS branch passes the info id.
                channel = new ONewsChannel(scenarioInfo.getSubscribeId(), scenarioInfo.getName(), scenarioInfo.getScenario(), scenarioInfo.getName(), scenarioInfo.getIcon());
                this.fragment.subscribe(channel);
            }
            // Returning here skips the toast, even when no channel could be built.
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getActivity(), R.string.aA, 1).show();
    }
}
