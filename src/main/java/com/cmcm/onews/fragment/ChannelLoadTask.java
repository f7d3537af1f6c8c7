/*
 * Loads the user's news channels for a NewsFragment and shows them as tabs. onPreExecute puts the
 * animator on child 0, selects the first tab and hides the channel entry. loadChannels builds the
 * list, seeding the stored user channels from the defaults when none exist. showChannels then
 * fills the adapter, pager and tab strip, or shows child 1 when the list is null or empty. The
 * first execute argument decides which channel byte ends up selected.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/*
 * NewsFragment 的频道加载任务
 */
public class ChannelLoadTask extends AsyncLoadTask {

    final NewsFragment fragment;
    /**
     * Channel byte to select once loading ends; the first execute argument replaces it, otherwise
     * it stays 29.
     */
    private byte channelId = 29;

    public ChannelLoadTask(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadChannels((Byte[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showChannels((List<ONewsChannel>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.mCmViewAnimator.setDisplayedChild(0);
        fragment.mTabStrip.selectTab(0);
        fragment.mChannelEnter.setVisibility(View.INVISIBLE);
    }

    protected List<ONewsChannel> loadChannels(Byte... params) {
        if (params != null && params.length > 0) {
            channelId = params[0];
        }
        // Corrects the stored user channels before they are read; its boolean result matters only
        // in the seeding branch below.
        fragment.correctTotalUserChannel();
        List<ONewsChannel> list = ONewsChannel.getUserChannels();
        // 本地没有用户频道时，用默认频道生成并保存
        if (list == null || list.isEmpty()) {
            list = ONewsChannel.getDefaultChannels();
            String userId = OnewsManager.INSTAMCE.getUserId();
            ONewsChannel.mergeUserChannels(list, userId);
            ONewsChannel.saveChannelsLocal(list);
            ONewsChannel.saveUserChannels(list, userId);
            // When the correction changed something, the stored list is read back, so the
            // corrected copy replaces the merged defaults.
            if (fragment.correctTotalUserChannel()) {
                list = ONewsChannel.getUserChannels();
            }
            ONewsChannel.onChannelChanged((byte) 29, false);
        }
        sortChannels(list);

        // getSelectedChannels is used whenever it returns non-null; otherwise the visible channels
        // of list are used. A null or empty list is returned as it is, so showChannels shows child
        // 1.
        List<ONewsChannel> result = ONewsChannel.getSelectedChannels(list);
        if (result != null) {
            addTestChannel(result);
        } else {
            result = new ArrayList<ONewsChannel>();
            if (list == null || list.isEmpty()) {
                result = list;
                addTestChannel(list);
            } else {
                for (ONewsChannel channel : list) {
                    if (channel.isVisible()) {
                        result.add(channel);
                    }
                }
                addTestChannel(result);
            }
        }
        return result;
    }

    private void addTestChannel(List<ONewsChannel> list) {
        // Adds the test channel only in news test mode and only to a non-empty list, so an empty
        // result stays empty.
        if (AppSettings.getInstance().isNewsTest() && list != null && !list.isEmpty()) {
            ONewsChannel testChannel = new ONewsChannel();
            testChannel.setName("Test");
            ONewsScenario scenario = new ONewsScenario();
            scenario.setChannelByte((byte) -2);
            scenario.setId("0x00f20101");
            testChannel.setScenario(scenario);
            testChannel.setVisible(true);
            list.add(testChannel);
        }
    }

    private void sortChannels(List<ONewsChannel> channelList) {
        ONewsChannel.correctLocalChannels(channelList);
    }

    protected void showChannels(List<ONewsChannel> result) {
        // The base post-execute step runs before the fragment checks, so it runs even for a
        // detached or finished fragment.
        super.onPostExecute(result);
        if (!fragment.isDetached() && !fragment.isFinish()) {
            if (result != null && !result.isEmpty()) {
                if (fragment.getActivity() != null && result.get(0) != null) {
                    Preferences
                            .getInstance(fragment.getActivity().getApplicationContext())
                            .setHotChannelJson(result.get(0).toJson().toString());
                }
                fragment.mCmViewAnimator.setDisplayedChild(2);
                fragment.mAdapter.setChannels(result);
                fragment.mChannelEnter.setVisibility(View.VISIBLE);
                fragment.mTabStrip.refreshTabs();
                // The index is looked up after the adapter and tabs have taken result, so the
                // pager and the strip already hold that position.
                int index = findChannelIndex(result, channelId);
                fragment.mViewPager.setCurrentItem(index);
                fragment.mTabStrip.selectTab(index);
                fragment.showAddChannelGuide();
            } else {
                fragment.mCmViewAnimator.setDisplayedChild(1);
            }
        }
    }

    /**
     * Gives the position of the first channel whose scenario byte equals channelByte, else 0,
     * which is also the answer for a null or empty list; every entry needs a scenario. Example:
     * bytes [29, 5, 7] with 5 give 1, and with 9 give 0.
     */
    private int findChannelIndex(List<ONewsChannel> list, byte channelByte) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getScenario().getChannelByte() == channelByte) {
                    return i;
                }
            }
        }
        return 0;
    }
}
