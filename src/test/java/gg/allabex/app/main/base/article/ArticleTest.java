/*
 * Opens feed 26, taps an article card's picture and follows it to the article screen, whose pager
 * holds three pages. Two swipes lead from the first page to the back cover, and the share button
 * there must start a chooser around a text-sharing intent. shown and texts are helpers that read
 * what the current page displays.
 */
package gg.allabex.app.main.base.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.postfeed.PostScreens;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job "articles": an article card tapped in a feed opens the article, paged by finger to its back cover, then shared. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** The view of the page the pager shows. */
    static View shown(ViewPager pager) {
        // Asks the adapter for the item at the pager's current position and casts it to Fragment;
        // an adapter item of another type would make this throw ClassCastException.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Collects the text of each shown TextView with non-empty text, in the order PostScreens.all
     * yields them, so the assertions compare ordered lists.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView tv : PostScreens.all(view, TextView.class)) {
            if (tv.isShown() && tv.getText().length() > 0) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void articleCardOpensItsPagesThenTheBackCover() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://feed/26");
        Activity feed = AppDriver.follow(null);
        AppDriver.awaitText(feed, "Getting started");
        // a finger on the card's picture (its texts take their own taps, for the links they may hold)
        AppDriver.tap(feed, feed.findViewById(R.id.iv_header_img));
        Activity article = AppDriver.follow(feed);
        assertTrue(article instanceof ArticleActivity);
        AppDriver.awaitText(article, "Getting started");
        ViewPager pager = article.findViewById(R.id.vp_article);
        // Three pages: two content pages, then the back cover.
        assertEquals(3, pager.getAdapter().getCount());

        View first = shown(pager);
        assertEquals(List.of("Welcome", "Riverside connects neighbours. Follow people, join groups and go to events."), texts(first));
        // 0xFF3F51B5 is an opaque ARGB colour; the page background must be a ColorDrawable, or the
        // cast throws.
        assertEquals(0xFF3F51B5, ((ColorDrawable) first.findViewById(R.id.rl_root_container).getBackground()).getColor());
        PostScreens.swipe(article, pager, true);
        assertEquals(List.of("Find your people", "Use search to find people and groups, then follow or join them."), texts(shown(pager)));
        // The second swipe reaches the last page, the back cover.
        PostScreens.swipe(article, pager, true);
        List<String> back = texts(shown(pager));
        assertTrue(back.toString(), back.containsAll(List.of("Share Article", "Share this article", "Getting started")));

        AppDriver.clickText(article, "Share this article");
        // The next started activity is the chooser; the intent it wraps carries the shared text,
        // which must end with "getting-started".
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("getting-started"));
    }
}
