package gg.allabex.app.main.conversation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.conversation.channelsmanagement.ChannelsManagementActivity;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.conversation.recipientselect.RecipientSelectActivity;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeScreenTest;
import gg.allabex.app.main.home.ModulesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import static gg.allabex.app.main.conversation.ConversationTest.open;
import static gg.allabex.app.main.conversation.ConversationTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationsModuleTest {

    /** The conversations module (1004) of the seeded community is module 2. */
    static Activity module(String username, String password) {
        return open(AppDriver.logInUnopened(username, password), "app://module/2");
    }

    static void pass(long millis) {
        // Moving the clock forward runs main-thread work delayed within that span; the settle then
        // lets any requests it started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.settle(800);
    }

    /** Another user's app: logs in over HTTP, then posts a form with its credentials. */
    static String asUser(String username, String password, String path, String form) throws IOException {
        String login = post("user/login", "username=" + username + "&password=" + password);
        // The JSON follows an 8-character marker in the login response, and the userAuth object is
        // read from it.
        JsonObject auth = new JsonParser().parse(login.substring(login.indexOf("$$**##$$") + 8)).getAsJsonObject().getAsJsonObject("userAuth");
        JsonObject key = new JsonObject();
        // The id and key are copied under the field names the backend expects, us_u_id and
        // us_auth_key.
        key.add("us_u_id", auth.get("userId"));
        key.add("us_auth_key", auth.get("authKey"));
        // The credentials go as URL-encoded JSON in the userAuthJson form field, next to the
        // caller's own fields.
        return post(path, form + "&userAuthJson=" + URLEncoder.encode(key.toString(), "UTF-8"));
    }

    static String post(String path, String form) throws IOException {
        // Paths sit under /app/ on the local backend, with the same port property and default as
        // elsewhere.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("app.backend.port", 8089) + "/app/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // Enabling output makes HttpURLConnection send the form as a POST instead of a GET.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws an IOException for an HTTP error status, so a failed request fails
        // the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void moduleListsConversationsAndOpensOne() {
        Activity home = module("alice", "password1");
        List<String> texts = shown(home);
        // The list shows Bob's conversation and not the empty-state text.
        assertTrue(texts.toString(), texts.contains("Bob Baker") && !texts.contains("No conversations yet."));
        AppDriver.clickText(home, "Bob Baker");
        Activity conversation = AppDriver.follow(home);
        assertTrue(conversation instanceof ConversationActivity);
        assertTrue(shown(conversation).contains("Great, see you there!"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        Activity home = module("bob", "password2");
        shown(home);
        RecyclerView list = recycler(home.getWindow().getDecorView());
        // The first page holds 20 conversations, and alice is not among them.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(shown(home).contains("Alice Archer"));
        // Scrolling to the last item (index 19) loads the next page, taking the count from 20 to
        // 22.
        list.scrollToPosition(19);
        pass(1000);
        assertEquals(22, list.getAdapter().getItemCount());
        // Index 21 is the last item of the second page, where Alice Archer is.
        list.scrollToPosition(21);
        assertTrue(shown(home).contains("Alice Archer"));
    }

    /** The shown list of conversations. */
    static RecyclerView recycler(View view) {
        // Only a shown RecyclerView counts; a hidden one is searched like any other ViewGroup.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        // The search is depth-first in child order, returns the first match, and gives null if
        // none is found; views that are not ViewGroups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newConversationPicksARecipientAndSendsTheFirstMessage() {
        Activity home = module("carol", "password3");
        AppDriver.click(home, R.id.fab_new_message);
        Activity select = AppDriver.follow(home);
        assertTrue(select instanceof RecipientSelectActivity);
        List<String> suggested = shown(select);
        // The suggestions have loaded: Alice is listed and no "Loading" text remains.
        assertTrue(suggested.toString(), suggested.contains("Alice Archer") && !suggested.contains("Loading"));
        AppDriver.type(select, R.id.met_search_recipients, "bob");
        // The search results come after a delay, so the clock is moved past it before reading.
        pass(1100);
        List<String> found = shown(select);
        assertTrue(found.toString(), found.contains("Bob Baker") && !found.contains("Alice Archer"));
        AppDriver.clickText(select, "Bob Baker");
        // Picking Bob adds exactly one recipient chip.
        assertEquals(1, ((ViewGroup) select.findViewById(R.id.fl_recipient_chips)).getChildCount());
        String first = "First " + UUID.randomUUID();
        AppDriver.type(select, R.id.et_main, first);
        AppDriver.click(select, R.id.rl_iv_et_main);
        AppDriver.settle(1000);
        // Sending the first message opens the new conversation from the recipient screen.
        Activity conversation = AppDriver.follow(select);
        assertTrue(conversation instanceof ConversationActivity);
        assertTrue(shown(conversation).contains(first));
    }

    /** The module on its Channels tab, there once the user has turned on "Advanced chat lists" in the Settings module. */
    static Activity channelsTab(String username, String password) {
        DrawerHomeActivity home = (DrawerHomeActivity) open(AppDriver.logInUnopened(username, password), "app://module/1"); // past bob's profile survey
        HomeScreenTest.open(home, "Settings");
        // Channels only appear in the Messages module after this setting is switched on.
        ModulesTest.tapSwitch(home, "Advanced chat lists");
        HomeScreenTest.open(home, "Messages");
        AppDriver.clickText(home, "Channels");
        // Lets frames run so the tab's list is drawn before rows are tapped.
        AppDriver.frames(home, 1000);
        return home;
    }

    @Test
    public void channelRowOpensTheChannel() {
        Activity home = channelsTab("alice", "password1");
        AppDriver.clickText(home, "Hello channel!"); // a channel is named by its other members
        Activity channel = AppDriver.follow(home);
        assertTrue(channel instanceof ConversationActivity);
        AppDriver.awaitText(channel, "Hello channel!");
    }

    @Test
    public void channelsCheckACodeAndJoin() {
        Activity home = channelsTab("bob", "password2");
        AppDriver.click(home, R.id.fab_channels);
        Activity channels = AppDriver.follow(home);
        assertTrue(channels instanceof ChannelsManagementActivity);
        AppDriver.type(channels, R.id.met_check_channel, "NOPE");
        AppDriver.click(channels, R.id.fab_check_channel);
        pass(1000);
        // An unknown code shows a message instead of a channel.
        assertTrue(shown(channels).contains("No channel has the code NOPE."));

        AppDriver.type(channels, R.id.met_check_channel, "GENERAL");
        AppDriver.click(channels, R.id.fab_check_channel);
        pass(1000);
        // The seeded GENERAL channel shows its description before the join.
        assertTrue(shown(channels).contains("Everything Riverside"));
        AppDriver.click(channels, R.id.fab_join_channel);
        pass(1000);
        assertEquals("Successfully joined channel: General", ShadowToast.getTextOfLatestToast());
        // A successful join shows a toast and closes the channels screen.
        assertTrue(channels.isFinishing());
    }

    @Test
    public void conversationPushedByTheServerAppearsInTheList() throws Exception {
        Activity home = module("carol", "password3");
        assertTrue(shown(home).contains("No conversations yet."));
        // %5B3%5D is the URL-encoded list [3], so bob messages user 3 (carol), and "+" is a space.
        asUser("bob", "password2", "conversation/sendInitialMessage", "recipientIdsJson=%5B3%5D&message=Welcome+Carol");
        // Carol's open list picks up the conversation the server pushed, without a reload.
        AppDriver.awaitText(home, "Bob Baker");
        assertFalse(shown(home).contains("No conversations yet."));
    }

    @Test
    public void channelCreatedFromTheChannelsScreen() {
        Activity home = channelsTab("bob", "password2");
        AppDriver.click(home, R.id.fab_channels);
        Activity channels = AppDriver.follow(home);
        AppDriver.clickText(channels, "CREATE CHANNEL");
        AppDriver.type(channels, R.id.met_code_input, "GENERAL");
        AppDriver.click(channels, R.id.fab_create_channel);
        // An empty name is rejected on the screen, before any request.
        assertTrue(shown(channels).contains("Channel Name must not be empty."));
        AppDriver.type(channels, R.id.met_name_input, "Gardeners");
        AppDriver.type(channels, R.id.met_description_input, "Seeds and swaps");
        AppDriver.click(channels, R.id.fab_create_channel);
        pass(1000);
        // GENERAL already belongs to the seeded channel, so the server turns it down.
        assertTrue(shown(channels).contains("The code GENERAL is taken."));
        AppDriver.type(channels, R.id.met_code_input, "GARDEN");
        AppDriver.click(channels, R.id.fab_create_channel);
        pass(1000);
        assertTrue(shown(channels).contains("Gardeners"));
        AppDriver.click(channels, R.id.fab_join_channel);
        pass(1000);
        assertEquals("Successfully joined channel: Gardeners", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListThatFitsOnTheScreenShowsEachConversationOnce() {
        Activity home = module("alice", "password1");
        AppDriver.settle(2000);
        // After a 2 s settle, alice's one conversation must still be counted once; a repeated load
        // would raise the count.
        assertEquals(1, recycler(home.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
