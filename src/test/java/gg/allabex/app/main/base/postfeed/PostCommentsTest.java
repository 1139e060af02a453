/*
 * Tests a post screen's comments by finger: writing a comment and a reply, voting, deleting a
 * comment and the post, reporting, and the refusals for empty text, a reply to a deleted comment,
 * and a stopped backend. Static helpers open a post by link, find the row that holds a text, swipe
 * the row to its action page, tap a create button and fill in the comment screen, and open More
 * Options. ReactionTest reuses open and moreOptions. Outcomes are checked both in visible text and
 * in the backend's stored posts and reports.
 */
package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The job "a post with its comments": comment and reply, vote, delete and report, each by finger. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {

    /**
     * The cast expects the link to open a PostHeaderActivity; any other screen throws
     * ClassCastException here.
     */
    static PostHeaderActivity open(int postId) {
        MyLinkHelper.goToLink("app://postheader/" + postId);
        return (PostHeaderActivity) AppDriver.follow(null);
    }

    /** The comment's row (main view and interact view) holding the text. */
    static PostChildView comment(Activity activity, String text) {
        View v = AppDriver.viewWithText(activity, text);
        // Walks up the parents from the text's view. The text must sit inside a PostChildView,
        // because the walk has no other way to stop.
        while (!(v instanceof PostChildView)) {
            v = (View) v.getParent();
        }
        return (PostChildView) v;
    }

    /** Swipes the comment's row to its second page, which holds its reply, vote and delete buttons. */
    static PostChildInteractView actions(Activity activity, String text) {
        PostChildView row = comment(activity, text);
        PostScreens.swipe(activity, row, true);
        // After the swipe, the first PostChildInteractView in the row is taken as the action page.
        return PostScreens.all(row, PostChildInteractView.class).get(0);
    }

    /** The post's first create button (its comment button), once the loaded post shows it. */
    static View commentButton(PostHeaderActivity post) {
        // The predicate matches only once the floating menu has more than one child. This way its
        // first child is taken after the loaded post has filled the menu, not while it is still
        // empty.
        return AppDriver.shown(post, "comment button", v -> post.fam_create_post_child.getChildCount() > 1 && v == post.fam_create_post_child.getChildAt(0));
    }

    /** Writes text in the comment screen that the tapped button opens, and sends it. */
    static Activity write(Activity from, View button, String text) {
        AppDriver.tap(from, button);
        Activity write = AppDriver.follow(from);
        assertTrue(write instanceof CreatePostChildActivity);
        AppDriver.type(write, R.id.et_text, text);
        AppDriver.click(write, R.id.fab_create_post_child);
        // The comment screen is returned so callers can check the outcome: it is finishing after a
        // successful send, and stays open after a refusal.
        AppDriver.settle(800);
        return write;
    }

    /** Taps the post's More button, which opens the More Options dialog. */
    static void moreOptions(Activity post) {
        // Matches the header whose moreButtonView is set, then waits for the dialog's "More
        // Options" title before callers tap its items.
        View header = AppDriver.shown(post, "post header with More", v -> v instanceof PostHeaderView && ((PostHeaderView) v).moreButtonView != null);
        AppDriver.tap(post, ((PostHeaderView) header).moreButtonView);
        AppDriver.awaitText(post, "More Options");
    }

    @Test
    public void commentReplyVoteDeleteAndReport() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        AppDriver.type(create, R.id.et_text, "Hike on Sunday?");
        AppDriver.click(create, R.id.fab_create_post_header);
        PostHeaderActivity post = (PostHeaderActivity) AppDriver.follow(create);
        // The post's id comes from the stored post. It is used to reopen the post and to check the
        // parentId of comments.
        int postId = PostScreens.post("Hike on Sunday?").path("postId").asInt();

        assertTrue(write(post, commentButton(post), "Count me in").isFinishing());
        assertEquals(postId, PostScreens.post("Count me in").path("parentId").asInt());
        // Reopened so the new comment has a row to swipe. The reply's stored parentId must then
        // equal the comment's postId.
        post = open(postId);
        write(post, actions(post, "Count me in").replyButtonView, "Bring water");
        assertEquals(PostScreens.post("Count me in").path("postId").asInt(), PostScreens.post("Bring water").path("parentId").asInt());

        // Swiping back (toNext false) returns the row to its main page, where the upvote button
        // is.
        PostScreens.swipe(post, comment(post, "Count me in"), false);
        AppDriver.tap(post, PostScreens.all(comment(post, "Count me in"), PostChildMainView.class).get(0).upvoteButtonView);
        AppDriver.settle(500);
        assertEquals(1, PostScreens.post("Count me in").path("votes").path("1").asInt());
        assertTrue(AppDriver.visibleTexts(post).contains("1 points"));
        AppDriver.tap(post, actions(post, "Count me in").downvoteButtonView);
        AppDriver.settle(500);
        // The stored vote under "1" goes from 1 to -1, not to 0. So a downvote replaces the
        // earlier upvote instead of adding to it.
        assertEquals(-1, PostScreens.post("Count me in").path("votes").path("1").asInt());

        AppDriver.tap(post, actions(post, "Count me in").deleteButtonView);
        AppDriver.settle(500);
        assertEquals("Comment successfully deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(PostScreens.post("Count me in").path("deleted").asBoolean());
        // A freshly opened post shows the deleted comment as a "Comment Deleted" placeholder.
        assertTrue(AppDriver.visibleTexts(open(postId)).contains("Comment Deleted"));

        post = open(postId);
        moreOptions(post);
        AppDriver.clickText(post, "Report this Post");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("Looks like spam");
        AppDriver.clickText(post, "Submit");
        AppDriver.settle(1000);
        JsonNode reports = PostScreens.data("reports");
        // The newest report is the last one in the list. It holds the typed reason as arg5 and the
        // post id as a string in arg2.
        assertEquals("Looks like spam", reports.get(reports.size() - 1).path("arg5").asText());
        assertEquals(Integer.toString(postId), reports.get(reports.size() - 1).path("arg2").asText());

        moreOptions(post);
        AppDriver.clickText(post, "Delete this Post");
        AppDriver.clickText(post, "Delete");
        AppDriver.settle(500);
        assertEquals("Post successfully deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(PostScreens.post("Hike on Sunday?").path("deleted").asBoolean());
        // Once the post is deleted, opening it shows the retrieval error text instead of the post.
        assertTrue(AppDriver.visibleTexts(open(postId)).contains("Something went wrong retrieving this post."));
    }

    @Test
    public void upvotingACommentOnItsOwnScreenCountsTheVote() {
        AppDriver.logInUnopened("alice", "password1");
        PostHeaderActivity post = open(1);
        // The comment's own More button on its action page opens the comment on a screen of its
        // own.
        AppDriver.tap(post, actions(post, "Welcome Bob! Come hiking with us.").moreButtonView);
        Activity single = AppDriver.follow(post);
        assertTrue(single.getClass().getName(), single instanceof PostChildActivity);
        // Waiting for "0 points" makes sure the comment has loaded with a known count before the
        // upvote, so "1 points" afterwards comes from this tap.
        AppDriver.awaitText(single, "0 points");

        AppDriver.tap(single, PostScreens.all(comment(single, "Welcome Bob! Come hiking with us."), PostChildMainView.class).get(0).upvoteButtonView);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(single).toString(), AppDriver.visibleTexts(single).contains("1 points"));
        assertEquals(1, PostScreens.post("Welcome Bob! Come hiking with us.").path("votes").path("1").asInt());
    }

    @Test
    public void emptyCommentAndReplyToDeletedAreRefused() {
        AppDriver.logInUnopened("alice", "password1");
        PostHeaderActivity post = open(1);
        // This comment's action page has no delete button for alice.
        assertNull(actions(post, "Hello everyone, glad to be here!").deleteButtonView);
        // A single space is refused on the screen. The comment screen stays open and nothing is
        // sent.
        Activity write = write(post, commentButton(post), " ");
        assertEquals("Cannot submit an empty post", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());

        post = open(6);
        write(post, commentButton(post), "Short lived");
        // Reopened so the new comment has a row; it is then deleted from its action page.
        post = open(6);
        AppDriver.tap(post, actions(post, "Short lived").deleteButtonView);
        AppDriver.settle(500);
        // Replying to the deleted comment is refused by the server: a toast is shown, the screen
        // stays open, and nothing is stored.
        write = write(post, actions(post, "Short lived").replyButtonView, "Too late");
        assertEquals("That post was deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
        assertNull(PostScreens.post("Too late"));

        // sent while the network fails: the form comes back (no mask, the send button shown) with a message
        Backend.stop();
        // The same comment screen is sent again, now with the backend stopped.
        AppDriver.click(write, R.id.fab_create_post_child);
        AppDriver.settle(1000);
        assertFalse(write.findViewById(R.id.v_mask).isShown());
        assertTrue(write.findViewById(R.id.fab_create_post_child).isShown());
        assertEquals("Something went wrong. Are you connected to the internet?", ShadowToast.getTextOfLatestToast());
    }
}
