/*
 * A Robolectric test opens a user screen, an event screen and a group screen in turn, each through
 * its app link using the CoreScreens helpers. On each screen it checks the texts shown. On the
 * user screen that includes the exact order of texts under the name and the detail headers from
 * the details adapter; on the event screen it includes the number and kind of its fragments. strip
 * and detailNames turn the screen into lists that can be compared.
 */
package gg.allabex.app.main.core;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.base.details.CoreObjectDetail;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.core.event.EventActivity;
import gg.allabex.app.main.core.event.GuideSimpleFeedIconFragment;
import gg.allabex.app.main.core.group.GroupActivity;
import gg.allabex.app.main.core.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A core screen: the user, event and group screens opened by their links. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    @Test
    public void userEventAndGroupScreensShowDetailsCountsAndFeeds() {
        Activity user = CoreScreens.open("alice", "password1", "app://user/3");
        assertTrue(user instanceof UserActivity);
        List<String> texts = visibleTexts(user);
        // name, subtitle (profile detail 3), counts (alice follows carol, carol follows alice), options, then the details below
        assertEquals(List.of("Trail runner", "Followers", "1", "Following", "1", "Following", "Message", "About me", "Trail runner"), strip(texts));
        assertEquals(List.of("About me", "Home town", "Interests"), detailNames(user));
        // further down, each detail's value: a text, and the interests alice shares with carol by name
        AppDriver.swipeUp(user, AppDriver.viewWithText(user, "About me"), 150);
        assertTrue(visibleTexts(user).toString(), visibleTexts(user).containsAll(List.of("Home town", "Hillside", "Interests", "Hiking")));

        Activity event = CoreScreens.goTo(user, "app://event/10");
        assertTrue(event instanceof EventActivity);
        assertTrue(visibleTexts(event).containsAll(List.of("Spring Meetup", "Picnic by the river, all welcome", "View the Guide", "Attending", "2")));
        // the guide feed gets its own tab
        CoreObjectActivity screen = (CoreObjectActivity) event;
        // The event has two fragments, and the second is the guide feed.
        assertEquals(2, screen.getCoreObjectFragments().size());
        assertTrue(screen.getCoreObjectFragments().get(1) instanceof GuideSimpleFeedIconFragment);

        Activity group = CoreScreens.goTo(event, "app://group/11");
        assertTrue(group instanceof GroupActivity);
        assertTrue(visibleTexts(group).contains("Hiking Club"));
    }

    private static List<String> strip(List<String> texts) {
        // Keeps what follows the last "Carol Chen". For example, [X, Carol Chen, A, B] gives [A,
        // B]; if the name is missing, lastIndexOf gives -1 and the whole list is kept.
        return new ArrayList<>(texts.subList(texts.lastIndexOf("Carol Chen") + 1, texts.size()));
    }

    private static List<String> detailNames(Activity screen) {
        // The names come from the adapter of rv_details_2, not from views, so details scrolled off
        // screen still count.
        DetailsAdapter adapter = (DetailsAdapter) ((RecyclerView) screen.findViewById(R.id.rv_details_2)).getAdapter();
        List<String> names = new ArrayList<>();
        for (CoreObjectDetail d : adapter.getCoreObjectDetailArrayList()) {
            // Each name is the header_text value in that detail's configValues.
            names.add((String) d.getConfigValues().get("header_text"));
        }
        return names;
    }
}
