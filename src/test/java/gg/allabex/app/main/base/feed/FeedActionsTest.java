package gg.allabex.app.main.base.feed;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feeds: pull to refresh, search and filter in a feed, the feed container screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {

    @After
    public void close() {
        AppDriver.closeWindows();
    }

    /**
     * Pulls the list down to refresh: hands the swipe layout's listener (the feed's) the refresh a
     * completed pull gesture gives; Robolectric's touch events do not drive the layout's drag.
     */
    static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppDriver.settle(1500);
    }

    @Test
    public void pullingToRefreshShowsTheServersNewItems() throws Exception {
        Activity feed = FeedTest.openLink("app://feed/5");
        AppDriver.awaitText(feed, "Bob Baker started following you");
        // Meanwhile the server gets a new notification for alice.
        ArrayNode all = (ArrayNode) Backend.start(0).data().get("notifications");
        ObjectNode n = all.get(1).deepCopy();
        n.put("notificationId", 99).put("timestamp", 1717000000L);
        ((ObjectNode) n.get("configValues")).put("text", "Carol Chen started following you");
        all.add(n);
        assertFalse(AppDriver.visibleTexts(feed).contains("Carol Chen started following you"));

        pullDown(((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mSwipeRefreshLayout);
        AppDriver.awaitText(feed, "Carol Chen started following you");
    }

    @Test
    public void pullingToRefreshKeepsOneOfEachConfiguredButton() throws Exception {
        Activity feed = FeedTest.openLink("app://feed/2"); // its button_config holds one button, "New post"
        android.view.ViewGroup fabs = feed.findViewById(R.id.ll_fab_container);
        AppDriver.shown(feed, "New post button", v -> v.getParent() == fabs);
        assertEquals(1, fabs.getChildCount());

        pullDown(((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mSwipeRefreshLayout);
        pullDown(((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mSwipeRefreshLayout);
        assertEquals(1, fabs.getChildCount());
    }

    /** Settles until the screen no longer shows this text (at most 10 s). */
    static void awaitGone(Activity activity, String text) {
        for (int i = 0; i < 50 && AppDriver.visibleTexts(activity).contains(text); i++) {
            AppDriver.settle(200);
        }
    }

    @Test
    public void searchingAFeedAsksTheServerForTheMatches() {
        Activity feed = FeedTest.openLink("app://feed/3");
        AppDriver.awaitText(feed, "Carol Chen"); // two a page: the list has asked for the last one
        AppDriver.settle(1000);
        AppDriver.clickText(feed, "Search");
        AppDriver.type(feed, R.id.met_search, "carol");
        AppDriver.click(feed, R.id.fab_search);
        awaitGone(feed, "Alice Archer");
        AppDriver.awaitText(feed, "Carol Chen");
        List<String> texts = AppDriver.visibleTexts(feed);
        assertFalse(texts.toString(), texts.contains("Alice Archer"));
    }

    @Test
    public void filteringAFeedAsksTheServerForTheCheckedFilters() {
        Activity feed = FeedTest.openLink("app://feed/4");
        AppDriver.awaitText(feed, "Board Game Night");
        AppDriver.awaitText(feed, "Indoor"); // a group's tag (Board Game Night's)
        AppDriver.settle(1000);
        filterByEvents(feed);
    }

    /** The screen turns with a feed's filters shown: the filter pages the recreated screen restores still take the checks. */
    @Test
    public void filteringAFeedWorksAfterTheScreenTurns() {
        Activity feed = FeedTest.openLink("app://feed/4");
        AppDriver.awaitText(feed, "Board Game Night");
        AppDriver.settle(1000);
        AppDriver.clickText(feed, "Filter");
        AppDriver.awaitText(feed, "Events");
        feed = AppDriver.recreate(feed);
        AppDriver.awaitText(feed, "Board Game Night");
        AppDriver.settle(1000);
        filterByEvents(feed);
    }

    /** Checks Events in the feed's filter panel and applies it: only the event stays. */
    private static void filterByEvents(Activity feed) {
        AppDriver.clickText(feed, "Filter");
        AppDriver.clickText(feed, "Events");
        AppDriver.click(feed, R.id.fab_filter);
        awaitGone(feed, "Board Game Night");
        AppDriver.awaitText(feed, "Spring Meetup");
        List<String> texts = AppDriver.visibleTexts(feed);
        assertFalse(texts.toString(), texts.contains("Board Game Night"));
    }

    @Test
    public void theFeedContainerScreenShowsItsFeedsAsTabs() {
        Activity container = FeedTest.openLink("app://feedcontainer/2");
        assertTrue(container.getClass().getName(), container instanceof FeedContainerActivity);
        AppDriver.awaitText(container, "Explore");
        List<String> texts = AppDriver.visibleTexts(container);
        assertTrue(texts.toString(), texts.containsAll(List.of("Events & groups", "Articles", "Interests")));
        AppDriver.awaitText(container, "Board Game Night");
    }
}
