/*
 * Checks feed screens on a tall (h1200dp) screen: the view class used for each item type, what
 * taps on items open, paging until the server answers with an empty page, undoing a failed Mute,
 * and a favourite stored on the test server. openLink logs alice in, follows a link from the home
 * screen and returns the opened screen. feedView and itemViews find the feed view and walk its
 * list, recording each row's FeedItemView class. Backend gives the tests the server's data to
 * inspect, and stop makes its requests fail.
 */
package gg.allabex.app.main.base.feed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.webview.WebViewActivity;
import gg.allabex.app.main.base.feed.feeditem.view.FeedItemView;
import gg.allabex.app.main.base.postfeed.CreatePostHeaderActivity;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FeedTest {

    /**
     * logIn must run first: the link is followed from the home screen it returns.
     */
    static Activity openLink(String link) {
        Activity home = AppDriver.logIn("alice", "password1");
        MyLinkHelper.goToLink(link);
        return AppDriver.follow(home);
    }

    static FeedObjectView feedView(View v) {
        // Depth-first search for the first shown FeedObjectView; a hidden one is not returned, but
        // its children are still searched.
        if (v instanceof FeedObjectView && v.isShown()) {
            return (FeedObjectView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            FeedObjectView found = feedView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item views' classes, scrolling the list from its top to its end. */
    static List<String> itemViews(FeedObjectView feed) {
        RecyclerView list = ((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mRecyclerView;
        List<String> views = new ArrayList<>();
        // Scrolls to each position in turn and settles 50 ms so the row is laid out;
        // findViewByPosition gives null for a row not laid out, and such rows, or rows without a
        // FeedItemView, are skipped, so the result can be shorter than the item count.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppDriver.settle(50);
            View item = list.getLayoutManager().findViewByPosition(p);
            FeedItemView view = item == null ? null : firstItemView(item);
            if (view != null) {
                views.add(view.getClass().getSimpleName());
            }
        }
        return views;
    }

    /**
     * Returns the row itself when it is a FeedItemView, else the first FeedItemView found
     * depth-first among its descendants.
     */
    private static FeedItemView firstItemView(View v) {
        if (v instanceof FeedItemView) {
            return (FeedItemView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            FeedItemView found = firstItemView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void feedScreenRendersEachItemInItsViewAndOpensItsLink() {
        Activity feed = openLink("app://feed/1");
        assertTrue(feed instanceof FeedActivity);
        AppDriver.awaitText(feed, "Spring Meetup");
        // Twelve rows in order; index 1 is the Spring Meetup card, 4 the button, 6 the link row
        // and 9 the objective list that ObjectiveTest scrolls to.
        assertEquals(List.of("SectionHeaderFeedItemView", "BasicFeedItemView", "BasicFeedItemView", "LargeButtonFeedItemView",
                "ButtonFeedItemView", "ModuleListingFeedItemView", "LinkFeedItemView", "CompactCardFeedItemView", "ImageFeedItemView",
                "ObjectiveListFeedItemView", "FeedItemView", "SectionFooterFeedItemView"), itemViews(feedView(feed.getWindow().getDecorView())));
        RecyclerView list = ((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mRecyclerView;
        // A finger on a button, on a link row and on a card's title (each scrolled to the top) opens what it links.
        Object[][] taps = {{4, "Write a post", CreatePostHeaderActivity.class}, {6, "Riverside on the web", WebViewActivity.class},
                {1, "Spring Meetup", CoreObjectActivity.class}};
        for (Object[] tap : taps) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset((Integer) tap[0], 0);
            AppDriver.settle(300); // the list lays out its rows again before the finger lands
            AppDriver.clickText(feed, (String) tap[1]);
            Activity opened = AppDriver.follow(feed);
            assertTrue(tap[1] + " opened " + opened.getClass().getName(), ((Class<?>) tap[2]).isInstance(opened));
        }
    }

    @Test
    public void aCircleListOpensItsLink() {
        Activity feed = openLink("app://feed/24");
        AppDriver.clickText(feed, "People");
        Activity people = AppDriver.follow(feed);
        assertTrue(people.getClass().getName(), people instanceof FeedActivity);
        AppDriver.awaitText(people, "Alice Archer");
    }

    /** A channel's Mute button tapped while the network fails shows its old state again, and says so. */
    @Test
    public void aMuteTapTheServerNeverGotIsUndone() {
        Activity feed = openLink("app://feed/24");
        RecyclerView list = ((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mRecyclerView;
        // The last row holds the channel's Mute button.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(300);
        // The server is stopped before the tap, so the mute request fails.
        Backend.stop();
        AppDriver.clickText(feed, "Mute");
        AppDriver.settle(1000);
        // The label must still read "Mute", not "Unmute", after the failure.
        assertTrue(AppDriver.visibleTexts(feed).toString(), AppDriver.visibleTexts(feed).contains("Mute"));
        assertFalse(AppDriver.visibleTexts(feed).contains("Unmute"));
        assertEquals("Something went wrong. Are you connected to the internet?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadsMoreUntilTheServerHasNoMoreAndShowsTheEmptyMessage() {
        Activity feed = openLink("app://feed/3");
        AppDriver.awaitText(feed, "Alice Archer");
        // Two a page: the list asks for more as its end shows, until the server answers [].
        AppDriver.awaitText(feed, "Carol Chen");
        // Settles a further second so that any late page requests finish; each name must then
        // appear exactly once, so a page added twice would fail the count.
        AppDriver.settle(1000);
        List<String> texts = AppDriver.visibleTexts(feed);
        assertEquals(texts.toString(), 1, texts.stream().filter("Carol Chen"::equals).count());
        assertEquals(1, texts.stream().filter("Alice Archer"::equals).count());

        // A channel search with no matches must end on the empty message.
        MyLinkHelper.goToLink("app://feed/13/query=nobody");
        Activity none = AppDriver.follow(feed);
        AppDriver.awaitText(none, "No posts match.");
    }

    @Test
    public void favouritingAPageBlockIsStoredOnTheServer() {
        Activity feed = openLink("app://feed/1");
        AppDriver.awaitText(feed, "Spring Meetup");
        AppDriver.click(feed, R.id.rl_favorite_button_container);
        AppDriver.settle(1000);
        // The first entry of the server's cores is alice; path gives a missing node when favorites
        // is absent, and asInt of that is 0, so the assertion fails instead of throwing.
        JsonNode alice = Backend.start(0).data().get("cores").get(0);
        assertEquals(1, alice.path("favorites").path(0).asInt());
    }
}
