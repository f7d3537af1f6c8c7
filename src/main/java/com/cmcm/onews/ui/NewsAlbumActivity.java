/*
 * Opens an album from a NewsItem or from a bare content id, and hosts NewsAlbumFragment for it.
 * start packs the scenario into a nested bundle and the item as ContentValues. onCreate unpacks
 * both, closes the page if either is missing, and adds the fragment only once. A swipe listener
 * built around this activity is attached to the inherited swipe layout.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.fragment.NewsAlbumFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.swipe.SwipeConfig;

import news.scanner.technology.locker.R;

/**
 * Hosts an album's list; a swipe to the right closes it.
 */
public class NewsAlbumActivity extends NewsSlideActivity {
    SwipeConfig revealParams;
    private NewsItem album;

    public static void start(Context context, NewsItem news, ONewsScenario scenario, int from) {
        Intent intent = new Intent(context, NewsAlbumActivity.class);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle pack = new Bundle();
        pack.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", pack);
        // The item travels as ContentValues and is rebuilt with fromContentValues in onCreate.
        intent.putExtra(":news", news.toContentValues());
        intent.putExtra(":from", from);
        context.startActivity(intent);
    }

    /**
     * Opens the album with the given content id.
     */
    public static void startWithId(Context context, ONewsScenario scenario, String contentId) {
        // Only the content id is set, so the fragment receives an item with no other fields, and
        // from is 0.
        NewsItem album = new NewsItem();
        album.setContentId(contentId);
        start(context, album, scenario, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_album);
        revealParams = swipeConfig;
        swipeLayout.setSwipeListener(new NewsAlbumBarListener(this));
        Intent intent = getIntent();
        Bundle pack = intent.getBundleExtra(":bundle");
        album = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
        if (pack == null || album == null) {
            finish();
            return;
        }
        // Set before getParcelable so the bundle can find ONewsScenario's class when it unparcels.
        pack.setClassLoader(ONewsScenario.class.getClassLoader());
        ONewsScenario scenario = pack.getParcelable(":scenario");
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_fragment, NewsAlbumFragment.newInstance(scenario, album, intent.getIntExtra(":from", 0)))
                    .commitAllowingStateLoss();
        }
    }

    public String getContentId() {
        // Valid only after onCreate has read the item; before then, album is null.
        return album.getContentId();
    }

    void closePage() {
        finish();
    }
}
