package gg.allabex.app.main.base.feed;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelCountsTest {
    /** The subtitle under a channel's name in the channel list. */
    static String counts(String channel) {
        Activity list = CustomDriver.open("app://feed/9");
        AppDriver.awaitText(list, channel);
        List<String> texts = AppDriver.visibleTexts(list);
        return texts.get(texts.indexOf(channel) + 1);
    }

    /** A channel counts its posts unread since the member last opened it, and those of the last seven days. */
    @Test
    public void aChannelCountsUnreadPostsAndThisWeeks() {
        AppDriver.logInUnopened("alice", "password1");
        Activity create = CustomDriver.open("app://createpostheader");
        AppDriver.type(create, R.id.et_text, "Music night at the hall");
        AppDriver.click(create, R.id.fab_create_post_header);
        AppDriver.follow(create);
        assertTrue(counts("Music"), counts("Music").endsWith(" subscribed · 1 unread · 1 this week"));

        CustomDriver.open("app://feed/13/query=music"); // opening the channel (what its row's link does) reads it
        assertTrue(counts("Music"), counts("Music").endsWith(" subscribed · 1 this week"));
    }
}
