/*
 * ChannelProvider that gives the SDK the scenario and channel chosen by NewsScenarioConfig, plus a
 * fixed tab name.
 */
package com.cmcm.onews.settings;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.ChannelProvider;

public class NewsScenarioProvider implements ChannelProvider {

    @Override
    public ONewsScenario getScenario() {
        return NewsScenarioConfig.getScenario();
    }

    @Override
    public String getTabName() {
        // The literal is never empty, so this always returns "Technology".
        return TextUtils.isEmpty("Technology") ? "Hot" : "Technology";
    }

    @Override
    public String getChannel() {
        // A null or empty channel is turned into an empty string, so null never reaches the
        // caller.
        String networkChannel = NewsScenarioConfig.getChannel();
        return TextUtils.isEmpty(networkChannel) ?
                "" :
                networkChannel;
    }
}
