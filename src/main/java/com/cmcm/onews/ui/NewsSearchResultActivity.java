/*
 * Screen for one keyword. open passes the keyword in an extra. onCreate shows it as the title and
 * finds or adds a NewsResultListFragment for it. Later news events and search texts go through to
 * that fragment.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fragment.NewsResultListFragment;
import com.cmcm.onews.model.ONewsScenario;

import news.scanner.technology.locker.R;

/**
 * The search results for a keyword, which the app's keyword router opens when a keyword is
 * tapped in an article; the list is NewsResultListFragment.
 */
public class NewsSearchResultActivity extends NewsBaseUIActivity {
    private static final String KEY_KEYWORD = ":key_search_keyword";

    private NewsResultListFragment fragment;

    public static void open(Context context, String keyword) {
        Intent intent = new Intent(context, NewsSearchResultActivity.class);
        if (!(context instanceof Activity)) {
            // setFlags replaces the intent's flags, which on this fresh intent is the same as
            // adding NEW_TASK; a non-Activity context needs it to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_search_result);
        // A missing extra gives null, which leaves the title empty and is passed on to a new
        // fragment as is.
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        ((TextView) findViewById(R.id.topic_name)).setText(keyword);
        // Search results are a list of their own, kept apart from the channels' lists.
        if (savedInstanceState != null) {
            // After recreation the restored fragment is found in its container; if none is there,
            // one is added as on first creation, so fragment is non-null from here on.
            fragment = (NewsResultListFragment) getSupportFragmentManager().findFragmentById(R.id.news_fragment);
        }
        if (fragment == null) {
            fragment = NewsResultListFragment.newInstance(ONewsScenario.createDevloc011(), keyword);
            getSupportFragmentManager().beginTransaction().add(R.id.news_fragment, fragment).commitAllowingStateLoss();
        }
    }

    /** What a channel card says when it is followed, or when it can't be for want of a network. */
    @Override
    public void onSearchText(String text) {
        // Relies on onCreate having set fragment.
        fragment.showToast(text);
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        // Events that arrive while the activity is finishing still reach the base class but not
        // the list.
        if (!isFinishing()) {
            fragment.onEventInUiThread(event);
        }
    }
}
