/*
 * Shows the splash layout and, one second after the first resume, runs a LockScreenLaunchRunnable
 * on this fragment's handler. The launcher field records that the launch is scheduled, so later
 * resumes do not schedule it again. onDestroy removes it, so a launch still pending never runs
 * after the fragment is gone.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.event.BaseEvent;

import news.scanner.technology.locker.R;

/**
 * The splash: the app's logo and name for a moment, then the news (LockScreenLaunchRunnable
 * opens the main lock screen and closes the launcher activity). This build has no language
 * chooser, login or splash ads, so none of those flags is ever set.
 */
public class NewsBaseSplFragment extends Fragment {
    /**
     * Delay in milliseconds between the first onResume and the launch.
     */
    static final long SPLASH_MILLIS = 1000L;

    public boolean mIsShowLanguage;
    public boolean mIsShowLoginView;
    public boolean mIsShowOrionAd;
    public boolean mIsShowNativeAd;
    /**
     * Taken in onAttach; null until then.
     */
    Activity activity;
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, normally the main thread, so the launch runs there.
     */
    private final Handler handler = new Handler();
    private Runnable launcher;

    public static NewsBaseSplFragment newInstance() {
        return new NewsBaseSplFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.onews_splash_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // launcher stays non-null once set, so coming back to the fragment does not restart the
        // one-second delay.
        if (launcher == null) {
            launcher = new LockScreenLaunchRunnable(this);
            handler.postDelayed(launcher, SPLASH_MILLIS);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(launcher);
        super.onDestroy();
    }

    /** Called when the launcher pauses; the splash sends no report of its own. */
    public void initReport() {
    }

    /** Events that reach the launcher while the splash shows; the splash acts on none. */
    public void onEventInUiThread(BaseEvent event) {
    }
}
