/*
 * Paged lock news list used by MainLockActivity: a horizontal RecyclerViewPager with
 * PagerSnapHelper, NormalAdapter and NewLockPageListener, which loads through BaseNewLockFragment.
 * MainLockActivity passes itself in through setIMainLockController before it adds the fragment.
 */
package com.cmcm.onews.lock.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.lock.ui.adapter.NormalAdapter;
import com.cmcm.onews.lock.widget.RecyclerViewPager;
import com.cmcm.onews.model.ONewsScenario;

import news.scanner.technology.locker.R;

public class NewLockFragment extends BaseNewLockFragment {
    private RecyclerViewPager mRecycler_view;
    /**
     * Page-selection callback set by the host; it stays null unless setIMainLockController is
     * called.
     */
    PageSelectedListener mIMainLockController;

    public void setIMainLockController(PageSelectedListener mIMainLockController) {
        this.mIMainLockController = mIMainLockController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_lock_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast requires the layout's root view to be a RecyclerViewPager.
        mRecycler_view = (RecyclerViewPager) view;
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);

        mRecycler_view.setLayoutManager(layoutManager);
        mNewLockAdapter = new NormalAdapter(getContext());
        mRecycler_view.setAdapter(mNewLockAdapter);
        new NewLockGestureListener(this);

        mRecycler_view.setRefreshListener(new NewLockPageListener(this));
        Log.e("jdoe", "------" + (mNewLockAdapter == null));

        // The adapter comes first, then loadData, then bindCardListener, because the posted result
        // tasks and the retry listener both need mNewLockAdapter.
        loadData();
        bindCardListener();
    }


    /**
     * Returns the Fragment type, so callers such as MainLockActivity cast the result to
     * NewLockFragment; the scenario is set before the fragment is attached.
     */
    public static Fragment newInstance(ONewsScenario scenario) {
        NewLockFragment f = new NewLockFragment();
        f.setScenario(scenario);
        return f;
    }

}
