/*
 * Full-screen version of the lock news list: a horizontal RefreshRecyclerView that snaps one page
 * at a time, backed by FullScreenAdapter, with NewFullScreenLoadMoreListener as its refresh
 * listener. NewLockActivity creates it through newInstance with a scenario.
 */
package com.cmcm.onews.lock.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.lock.ui.adapter.FullScreenAdapter;
import com.cmcm.onews.lock.widget.RefreshRecyclerView;
import com.cmcm.onews.model.ONewsScenario;

import news.scanner.technology.locker.R;

public class NewFullScreenFragment extends BaseNewLockFragment {
    private RefreshRecyclerView mRecycler_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fullscreen_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast requires the root view of news_fullscreen_fragment to be a
        // RefreshRecyclerView.
        mRecycler_view = (RefreshRecyclerView) view;
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);

        mRecycler_view.setLayoutManager(layoutManager);
        mNewLockAdapter = new FullScreenAdapter(getContext());
        mRecycler_view.setAdapter(mNewLockAdapter);
        mRecycler_view.setRefreshListener(new NewFullScreenLoadMoreListener(this));
        // The adapter is installed before loadData and bindCardListener, because the posted result
        // tasks and the retry listener both go to mNewLockAdapter.
        loadData();
        bindCardListener();
    }


    public static BaseNewLockFragment newInstance(ONewsScenario scenario) {
        NewFullScreenFragment f = new NewFullScreenFragment();
        // The scenario must be set before the fragment is added, since loadData reads mScenario in
        // onViewCreated.
        f.setScenario(scenario);
        return f;
    }


}
