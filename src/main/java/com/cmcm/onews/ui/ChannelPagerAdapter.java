/*
 * Supplies one pager page per news channel, building a news list fragment for each channel and
 * keeping a map from position to live page. setChannels replaces the channel list and calls
 * notifyDataSetChanged; because getItemPosition always answers POSITION_NONE, every existing page
 * is then rebuilt. instantiateItem and destroyItem keep the pages map in step, so refreshPage can
 * reach the live fragment at a position. forwardEvent does not use that map: it walks every
 * fragment the fragment manager holds and hands the event to the list fragments.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.ModifySubscribeEvent;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.fragment.NewsBaseListFragment;
import com.cmcm.onews.fragment.NewsListFragment;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Raw list whose elements every reader casts to ONewsChannel, so only ONewsChannel objects may
     * go in.
     */
    private List channels = new ArrayList();
    /** The pages made and not yet destroyed, by position. */
    private final SparseArray<Object> pages = new SparseArray<Object>();

    public ChannelPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
    }

    public void setChannels(List<ONewsChannel> channels) {
        // The caller's list is copied into this one, so later changes to it don't reach the pager;
        // a null argument makes addAll throw after clear has already emptied the old channels.
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ONewsChannel) channels.get(position)).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it has no fragment for the position;
        // matching en_us channels get a bare Fragment, all others a list fragment from newInstance
        // with true.
        ONewsChannel channel = (ONewsChannel) channels.get(position);
        // en_us channels whose code contains "1c0101" get no list fragment
        if (isEnUs() && channel.getScenario().getHexCode().contains("1c0101") && context != null) {
            return new Fragment();
        }
        NewsBaseListFragment newsBaseListFragment = NewsBaseListFragment.newInstance(channel.getScenario(), true);
        return newsBaseListFragment;
    }

    /**
     * Reads the string from getUserId and returns false when it is null or empty, otherwise
     * whether it equals en_us ignoring case; e.g. "EN_US" gives true and "en_gb" gives false.
     */
    public static boolean isEnUs() {
        String locale = OnewsManager.INSTAMCE.getUserId();
        if (TextUtils.isEmpty(locale)) {
            return false;
        }
        locale = locale.toLowerCase();
        return locale.equalsIgnoreCase("en_us");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call returns the existing or newly made fragment; recording it lets
        // refreshPage find the live page by position.
        Object page = super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry before the super call means refreshPage finds nothing at this
        // position once the page is gone.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page's news list loads its newest stories again. */
    public void refreshPage(int position) {
        // SparseArray.get gives null for an unknown position, which fails the instanceof test, so
        // positions without a live list page are a no-op.
        Object page = pages.get(position);
        if (page instanceof NewsListFragment) {
            ((NewsListFragment) page).pullLoadDown(true);
        }
    }

    /** A follow changed: every list hears it. */
    public void updateSubscribe(ModifySubscribeEvent event) {
        forwardEvent(event);
    }

    /** A page moves: a video playing in a list stops. */
    public void onPageScrolled() {
        CmVideoPlayerManager.getInstance().removeFragment();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged drop and rebuild all pages, so
        // setChannels and refresh show a changed channel list even when positions shift, at the
        // cost of recreating each page.
        return POSITION_NONE;
    }

    public ONewsChannel getChannel(int position) {
        // A position at or past the end gives null; e.g. with 3 channels, getChannel(3) returns
        // null.
        if (position >= channels.size()) {
            return null;
        }
        return (ONewsChannel) channels.get(position);
    }

    public void forwardEvent(BaseEvent event) {
        if (fragmentManager != null) {
            // Uses the manager's whole fragment list rather than the pages map; the list itself
            // may be null, which is checked before looping.
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // Only NewsBaseListFragment instances get the event, so the bare Fragments
                    // made for en_us channels are skipped.
                    if (fragment != null && (fragment instanceof NewsBaseListFragment)) {
                        ((NewsBaseFragment)fragment).onEventInUiThread(event);
                    }
                }
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive match on the scenario hex code that returns the first matching index, or -1
     * when none matches; a null code throws at equalsIgnoreCase.
     */
    public int indexOfChannel(String code) {
        for (int i = 0; i < channels.size(); i++) {
            if (code.equalsIgnoreCase(((ONewsChannel) channels.get(i)).getScenario().getHexCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first channel whose scenario type byte is 58, or -1; null channels
     * and null scenarios are skipped rather than throwing.
     */
    public int indexOfSpecialChannel() {
        if (channels != null && channels.size() > 0) {
            for (int i = 0 ; i < channels.size(); i++) {
                ONewsChannel channel = (ONewsChannel) channels.get(i);
                if (channel != null && channel.getScenario() != null && channel.getScenario().getTypeByte() == 58) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void pruneFragments() {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
            }
        }
    }

    /**
     * Like getChannel, but also copes with a null channels field; e.g. with 2 channels, position 2
     * gives null.
     */
    public ONewsChannel getChannelSafe(int position) {
        if (channels != null && channels.size() > position) {
            return (ONewsChannel) channels.get(position);
        }
        return null;
    }
}
