/*
 * Three getters the host implements to describe its channel; none of them takes arguments.
 */
package com.cmcm.onews.sdk;

import com.cmcm.onews.model.ONewsScenario;

/** The host's news channel: its scenario, the scenario's parameter, and its tab's name. */
public interface ChannelProvider {
    ONewsScenario getScenario();

    String getChannel();

    String getTabName();
}
