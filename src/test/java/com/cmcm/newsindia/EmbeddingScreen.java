/*
 * A test activity that hosts whichever NewsBaseFragment hosting was given and forwards events to
 * it. hosting puts the fragment in a static field before building the activity, because
 * Robolectric creates the activity itself and onCreate can only pick the fragment up from there;
 * each call replaces the previous one. onNewsEvent and onScenarioBound pass the base activity's
 * events and scenario bindings on to that fragment.
 */
package com.cmcm.newsindia;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NewsScenarioEvent;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsBaseActivity;

import org.robolectric.Robolectric;

import news.scanner.technology.locker.R;

/**
 * An embedding app's screen, as the README's example writes it: it hosts one of the SDK's
 * fragments, places the dislike menu's anchor, and hands the fragment the SDK's events and the
 * stories turned down in that menu.
 */
public class EmbeddingScreen extends NewsBaseActivity {
    /**
     * Written by hosting just before the activity is built, read once in onCreate, and never
     * cleared.
     */
    private static NewsBaseFragment next;
    private NewsBaseFragment fragment;

    static EmbeddingScreen hosting(NewsBaseFragment fragment) throws Exception {
        next = fragment;
        EmbeddingScreen screen = Robolectric.buildActivity(EmbeddingScreen.class).setup().get();
        AppHost.run(2000);
        return screen;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.news_fragment);
        // floatView comes from NewsBaseActivity; a one-by-one-pixel view is added so the menu has
        // something to anchor to.
        floatView = new View(this);
        content.addView(floatView, 1, 1);
        setContentView(content);
        fragment = next;
        // The container was given the news_fragment id before setContentView, so this transaction
        // can add the fragment into it.
        getSupportFragmentManager().beginTransaction().add(R.id.news_fragment, fragment).commit();
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        // The base class handles the event first, and then the fragment receives the same event.
        super.onNewsEvent(event);
        fragment.onEventInUiThread(event);
    }

    @Override
    protected void onScenarioBound(NewsItem news, ONewsScenario scenario) {
        fragment.onEventInUiThread(new NewsScenarioEvent(news, scenario));
    }
}
