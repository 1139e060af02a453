package gg.allabex.app.main.conversation;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.conversation.channelsmanagement.ChannelsManagementActivity;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.conversation.recipientselect.RecipientSelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import static gg.allabex.app.main.conversation.ConversationTest.open;
import static gg.allabex.app.main.conversation.ConversationTest.shown;
import static gg.allabex.app.main.conversation.ConversationTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationsModuleTest {

    /** Ends this app's broker session, as the process ending would; the next test's app takes the same client id. */
    @After
    public void endMqttSession() {
        if (gg.allabex.app.base.BaseApplication.getMyMqttService() != null) {
            gg.allabex.app.base.BaseApplication.getMyMqttService().onDestroy();
        }
    }

    /** The conversations module (1004) of the seeded community is module 2. */
    static Activity module(String username, String password) {
        return open(signIn(username, password), "app://module/2");
    }

    /** Taps the list row that shows this text (its first clickable view). */
    static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        clickable(v).performClick();
        AppDriver.settle(300);
    }

    static View clickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.settle(800);
    }

    @Test
    public void moduleListsConversationsAndOpensOne() {
        Activity home = module("alice", "password1");
        List<String> texts = shown(home);
        assertTrue(texts.toString(), texts.contains("Bob Baker"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_empty_container).getVisibility());
        tap(home, "Bob Baker");
        Activity conversation = AppDriver.follow(home);
        assertTrue(conversation instanceof ConversationActivity);
        assertTrue(shown(conversation).contains("Great, see you there!"));
    }

    @Test
    public void emptyListShowsTheEmptyMessage() {
        Activity home = module("carol", "password3");
        shown(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_empty_container).getVisibility());
        assertTrue(shown(home).contains("No conversations yet."));
    }

    @Test
    public void newConversationPicksARecipientAndSendsTheFirstMessage() {
        Activity home = module("carol", "password3");
        AppDriver.click(home, R.id.fab_new_message);
        Activity select = AppDriver.follow(home);
        assertTrue(select instanceof RecipientSelectActivity);
        assertTrue(shown(select).contains("Alice Archer"));
        AppDriver.type(select, R.id.met_search_recipients, "bob");
        pass(1100);
        List<String> found = shown(select);
        assertTrue(found.toString(), found.contains("Bob Baker") && !found.contains("Alice Archer"));
        tap(select, "Bob Baker");
        assertEquals(1, ((ViewGroup) select.findViewById(R.id.fl_recipient_chips)).getChildCount());
        String first = "First " + UUID.randomUUID();
        AppDriver.type(select, R.id.et_main, first);
        AppDriver.click(select, R.id.rl_iv_et_main);
        AppDriver.settle(1000);
        Activity conversation = AppDriver.follow(select);
        assertTrue(conversation instanceof ConversationActivity);
        assertTrue(shown(conversation).contains(first));
    }

    @Test
    public void channelsCheckACodeJoinAndCreate() {
        Activity home = module("bob", "password2");
        AppDriver.click(home, R.id.fab_channels);
        Activity channels = AppDriver.follow(home);
        assertTrue(channels instanceof ChannelsManagementActivity);
        AppDriver.type(channels, R.id.met_check_channel, "NOPE");
        AppDriver.click(channels, R.id.fab_check_channel);
        pass(1000);
        assertTrue(shown(channels).contains("No channel has the code NOPE."));

        AppDriver.type(channels, R.id.met_check_channel, "GENERAL");
        AppDriver.click(channels, R.id.fab_check_channel);
        pass(1000);
        assertTrue(shown(channels).contains("Everything Riverside"));
        AppDriver.click(channels, R.id.fab_join_channel);
        pass(1000);
        assertEquals("Successfully joined channel: General", ShadowToast.getTextOfLatestToast());
        assertTrue(channels.isFinishing());
    }
}
