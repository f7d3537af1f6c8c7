/*
 * Shows the news settings screen: onCreate inflates the layout and places a fresh
 * NewsSettingFragment in R.id.container, onNewsEvent passes each news event on to that fragment,
 * and the static launch starts the activity from any Context.
 */
package com.cmcm.onews.lock.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fragment.NewsSettingFragment;
import com.cmcm.onews.ui.NewsBaseUIActivity;

import news.scanner.technology.locker.R;

public class NewsLockSettingsActivity extends NewsBaseUIActivity{

    private NewsSettingFragment settingsFragment;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_lock_settings_layout);
        showFragment();

    }

    private void showFragment() {

        FragmentManager fragmentMag = getSupportFragmentManager();
        settingsFragment = NewsSettingFragment.newInstance();
        FragmentTransaction ft = fragmentMag.beginTransaction();
        ft.replace(R.id.container, settingsFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved; the cost is that the change can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        settingsFragment.onEventInUiThread(event);
    }

    public static void launch(Context context) {
        // A null context is ignored and nothing is started.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, NewsLockSettingsActivity.class);
            // A context that is not an Activity, such as a service or application context, can
            // only start an activity with FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the
            // screen in its own task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }



}
