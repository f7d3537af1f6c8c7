/*
 * Subscribes to the current news source on click. Without Wi-Fi or mobile data it only shows a
 * no-network toast. Otherwise it builds an ONewsChannel, from the open CMS info when the header
 * has a source image or else from the publisher info, and passes it to subscribe.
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

class SubscribeClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    SubscribeClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext())) {
            Toast.makeText(fragment.getActivity(), R.string.no_network, Toast.LENGTH_LONG).show();
        } else if (fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
            // With a source image but no open CMS info nothing happens; the publisher path is not
            // tried.
            if (fragment.mONews != null && fragment.mONews.getOpenCmsInfo() != null) {
                ChannelInfo info = fragment.mONews.getOpenCmsInfo();
                // Here the scenario comes from ONewsScenario.createDevloc006() and the fourth
                // argument is the info id. The publisher path instead takes the scenario from its
                // info and passes the name in that place.
                ONewsChannel channel = new ONewsChannel(info.getSubscribeId(), info.getName(), ONewsScenario.createDevloc006().getHexCode(), info.getId(), info.getIcon());
                fragment.subscribe(channel);
            }
        } else if (fragment.mONews != null && fragment.mONews.getPublisherInfo() != null) {
            ScenarioInfo info = fragment.mONews.getPublisherInfo();
            ONewsChannel channel = new ONewsChannel(info.getSubscribeId(), info.getName(), info.getScenario(), info.getName(), info.getIcon());
            fragment.subscribe(channel);
        }
    }
}
