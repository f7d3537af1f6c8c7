/*
 * Lazily created singleton that holds a synchronized channel list and builds the list of scenarios
 * for the channels. getChannelNames reads the saved channels on each call and does not use the
 * cached list.
 */
package com.cmcm.onews;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChannelCache {

    private static volatile ChannelCache instance;

    private List channelList;
    private List pendingList;

    private ChannelCache() {
        channelList = Collections.synchronizedList(new ArrayList());
        pendingList = new ArrayList();
        ensureLoaded(false);
    }

    public void ensureLoaded(boolean isUserIn) {
        if (channelList.isEmpty()) {
            clear();
        }
    }

    public void clear() {
        channelList.clear();
    }


    /**
     * Double-checked locking, where the volatile field lets the second null check see a fully
     * built instance.
     */
    public static ChannelCache getInstance() {
        if (instance == null) {
            synchronized (ChannelCache.class) {
                if (instance == null) {
                    instance = new ChannelCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the scenario of each saved channel in saved order, followed by two fixed scenarios.
     * When no channels are saved, the result holds just those two.
     */
    public List getChannelNames() {
        List locNameList = new ArrayList();
        List locChannelList = ONewsChannel.getSavedChannels();

        if (locChannelList != null) {
            Iterator iterator = locChannelList.iterator();
            ONewsChannel channel = null;
            while (iterator.hasNext()) {
                channel = (ONewsChannel) iterator.next();

                locNameList.add(channel.getScenario());
            }
        }

        locNameList.add(ONewsScenario.createCurrent());
        locNameList.add(ONewsScenario.createType1Dev002());

        return locNameList;

    }
}
