package gg.allabex.app.main.base.poll;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.base.postfeed.PostScreens;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The job "polls": vote on a poll in a feed by finger, then see the results as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {

    @Test
    public void voteThenSeeResults() {
        Activity feed = pollFeed();
        assertTrue(AppDriver.visibleTexts(feed).contains("1 vote"));
        PostScreens.clickText(feed, "Friday");
        PostScreens.clickText(feed, "Friday");
        AppDriver.settle(1000);
        assertEquals(1, PostScreens.data("polls").get(0).path("answers").path("1").asInt());
        PostScreens.scrollTo(feed, "Which day suits the next meetup?");
        assertTrue(AppDriver.visibleTexts(feed).containsAll(java.util.List.of("50% agree with you", "2 votes")));
    }

    @Test
    public void voteWhileOfflineLeavesTheChoicesToVoteAgain() {
        Activity feed = pollFeed();
        backend.Backend.stop();
        PostScreens.clickText(feed, "Friday");
        PostScreens.clickText(feed, "Friday");
        AppDriver.settle(1000);
        // The vote failed: the card shows the choices again, not the spinner, so the user can vote.
        assertTrue(AppDriver.visibleTexts(feed).containsAll(java.util.List.of("Friday", "Saturday", "Sunday")));
    }

    /** Signs alice in and opens the feed that holds the poll, scrolled to its choices. */
    private static Activity pollFeed() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://feed/2");
        Activity feed = AppDriver.follow(null);
        AppDriver.settle(1000);
        PostScreens.scrollTo(feed, "Friday");
        return feed;
    }
}
