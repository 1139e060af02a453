/*
 * Drives in-app links through the app as a signed-in user and checks which screen each one opens
 * and what text appears there. Each test goes through open, which logs in, follows the link from
 * the home screen and returns the activity that was started. close calls AppDriver.closeWindows
 * after every test.
 */
package gg.allabex.app.main.search;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedActivity;
import gg.allabex.app.main.base.postfeed.PostScreens;
import gg.allabex.app.main.relationship.RelationshipsActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page screen, search and the relationships list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PageSearchRelationshipsTest {

    @After
    public void close() {
        AppDriver.closeWindows();
    }

    /**
     * The link is followed after logIn returns the home screen, and follow(home) hands back the
     * activity started after it.
     */
    static Activity open(String link) {
        Activity home = AppDriver.logIn("alice", "password1");
        MyLinkHelper.goToLink(link);
        return AppDriver.follow(home);
    }

    @Test
    public void aPageOpensTheLinkItsInstructionsGive() {
        Activity page = open("app://page/1");
        // The class name is the assertion message, so a failure names the screen that opened
        // instead.
        assertTrue(page.getClass().getName(), page instanceof FeedActivity);
        AppDriver.awaitText(page, "Spring Meetup");
    }

    @Test
    public void aSearchShowsTheMatchesInEachTab() {
        Activity search = open("app://search");
        assertTrue(search instanceof SearchActivity);
        PostScreens.editText(search.findViewById(R.id.msv_search)).setText("Board");
        // Advances the main looper's clock by 1100 ms. Work posted with a delay up to that long
        // can then run before the results are awaited.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        AppDriver.awaitText(search, "Board Game Night");
        // The container's retry card ("Request Failed") stays hidden with its texts.
        assertFalse(AppDriver.visibleTexts(search).contains("Request Failed"));
    }

    @Test
    public void aCountOpensItsRelationshipsList() {
        Activity user = open("app://user/3");
        // The count's tap area holds its name and number.
        AppDriver.clickText(user, "Followers");
        Activity list = AppDriver.follow(user);
        // follow(user) returns the screen the tap on the count started. As above, its class name
        // explains a failure.
        assertTrue(list.getClass().getName(), list instanceof RelationshipsActivity);
        AppDriver.awaitText(list, "Alice Archer");
    }
}
