/*
 * Opens article o001 and clicks its view dK, then builds the NewsOpenCmsActivity whose start was
 * recorded. The page must show the publisher's name, its description in view dV and an article
 * title in the second laid-out row of its list. cms_follow is then clicked twice. After the first
 * click, ONewsChannel must hold channel p001 and the icon must come from the following drawable.
 * After the second, the channel must be gone and the icon back to the follow drawable.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOpenCmsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * A publisher's article, opened through the debug screen's search, leads from its header to the
 * publisher's page: its name, description and articles; its follow button follows and unfollows
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void publisherPageShowsItsArticlesAndFollows() throws Exception {
        NewsOnePageDetailActivity article = AppHost.openArticle("o001");
        article.findViewById(R.id.dK).performClick();
        AppHost.run(500);
        Intent toPublisher = shadowOf(article).getNextStartedActivity();
        NewsOpenCmsActivity publisher = Robolectric.buildActivity(NewsOpenCmsActivity.class, toPublisher).setup().get();
        AppHost.run(3000);
        assertEquals("Tech Weekly", ((TextView) publisher.findViewById(R.id.cms_title)).getText().toString());
        assertEquals("A weekly look at technology.", ((TextView) publisher.findViewById(R.id.dV)).getText().toString());
        // getChildAt counts laid-out rows, so index 1 is the second visible row, which matches
        // adapter position 1 only while the list is at its top.
        assertEquals("Tech Weekly: the week in gadgets",
                ((TextView) AppHost.list(publisher).getChildAt(1).findViewById(R.id.news_title)).getText().toString());

        ImageView follow = (ImageView) publisher.findViewById(R.id.cms_follow);
        follow.performClick();
        AppHost.run(1000);
        assertTrue(ONewsChannel.hasChannel("p001"));
        // getCreatedFromResId tells which drawable resource the current image was loaded from, so
        // this checks the image actually set rather than a state flag.
        assertEquals(R.drawable.onews_sdk_btn_following, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        AppHost.run(1000);
        // The second click must undo the follow, so hasChannel is false again.
        assertFalse(ONewsChannel.hasChannel("p001"));
        assertEquals(R.drawable.onews_sdk_btn_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }
}
