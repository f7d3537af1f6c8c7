/*
 * Shows the channel list as a vertical RecyclerView backed by an EditContentCallback adapter, with
 * an ItemTouchHelper driven by SwipeCallback for touch gestures. saveChange compares the adapter's
 * selected-channels string with mInitEditContent, ignoring case. Only when they differ does it
 * pass the new string to ChannelConfigManager.saveKeyword.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.MainEntry;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.swipe.SwipeCallback;

import news.scanner.technology.locker.R;

public class NewsEditTabFragment extends NewsBaseFragment {
    RecyclerView mRecyclerView;
    ChannelEditAdapter mNewsAddChannelAdapter;
    ItemTouchHelper mItemTouchHelper;
    LinearLayoutManager mLinearLayoutManager;
    String mInitEditContent = "";

    public static NewsEditTabFragment newInstance() {
        return setArgument(new NewsEditTabFragment());
    }

    public static NewsEditTabFragment setArgument(NewsEditTabFragment fragment) {
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews_edittab_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new NewsItemAnimator());
        // EditContentCallback is stored as a ChannelEditAdapter, so it must extend that type. The
        // same adapter instance drives both the list and the swipe callback.
        mNewsAddChannelAdapter = new EditContentCallback(this, getActivity(), new TouchHelperCallback(this));
        mRecyclerView.setAdapter(mNewsAddChannelAdapter);
        SwipeCallback swipeCallback = new SwipeCallback(mNewsAddChannelAdapter);
        mItemTouchHelper = new ItemTouchHelper(swipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }


    /**
     * Before the view is created the adapter is null, so calling this then throws a
     * NullPointerException. Equal strings, ignoring case, skip the save.
     */
    public void saveChange(){
        if (!mInitEditContent.equalsIgnoreCase(mNewsAddChannelAdapter.getSelectedChannelsString())) {
            ChannelConfigManager.getInstance(MainEntry.getAppContext()).saveKeyword(mNewsAddChannelAdapter.getSelectedChannelsString(), true, (byte) 29);
        }
    }
}
