package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14: a post with its comments: comment, reply, vote, delete, report. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {

    static PostHeaderActivity open(int postId) {
        MyLinkHelper.goToLink("app://postheader/" + postId);
        return (PostHeaderActivity) AppDriver.follow(null);
    }

    /** The comment's row (main view and interact view) holding the text. */
    static PostChildView comment(Activity activity, String text) {
        View v = PostScreens.find(activity.getWindow().getDecorView(), text);
        while (!(v instanceof PostChildView)) {
            v = (View) v.getParent();
        }
        return (PostChildView) v;
    }

    static PostChildInteractView actions(Activity activity, String text) {
        return PostScreens.all(comment(activity, text), PostChildInteractView.class).get(0);
    }

    /** Writes text in the comment screen that the click opens, and sends it. */
    static Activity write(Activity from, View button, String text) {
        button.performClick();
        Activity write = AppDriver.follow(from);
        assertTrue(write instanceof CreatePostChildActivity);
        AppDriver.type(write, R.id.et_text, text);
        AppDriver.click(write, R.id.fab_create_post_child);
        AppDriver.settle(800);
        return write;
    }

    static MaterialDialog moreOptions(Activity post) {
        PostScreens.all(post.getWindow().getDecorView(), PostHeaderView.class).get(0).moreButtonView.performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void commentReplyVoteDeleteAndReport() {
        PostScreens.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://createpostheader");
        Activity create = AppDriver.follow(null);
        AppDriver.type(create, R.id.et_text, "Hike on Sunday?");
        AppDriver.click(create, R.id.fab_create_post_header);
        PostHeaderActivity post = (PostHeaderActivity) AppDriver.follow(create);
        int postId = PostScreens.post("Hike on Sunday?").path("postId").asInt();

        assertTrue(write(post, post.fam_create_post_child.getChildAt(0), "Count me in").isFinishing());
        assertEquals(postId, PostScreens.post("Count me in").path("parentId").asInt());
        post = open(postId);
        write(post, actions(post, "Count me in").replyButtonView, "Bring water");
        assertEquals(PostScreens.post("Count me in").path("postId").asInt(), PostScreens.post("Bring water").path("parentId").asInt());

        PostScreens.all(comment(post, "Count me in"), PostChildMainView.class).get(0).upvoteButtonView.performClick();
        AppDriver.settle(500);
        assertEquals(1, PostScreens.post("Count me in").path("votes").path("1").asInt());
        assertTrue(AppDriver.visibleTexts(post).contains("1 points"));
        actions(post, "Count me in").downvoteButtonView.performClick();
        AppDriver.settle(500);
        assertEquals(-1, PostScreens.post("Count me in").path("votes").path("1").asInt());

        actions(post, "Count me in").deleteButtonView.performClick();
        AppDriver.settle(500);
        assertEquals("Comment successfully deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(PostScreens.post("Count me in").path("deleted").asBoolean());
        assertTrue(AppDriver.visibleTexts(open(postId)).contains("Comment Deleted"));

        post = open(postId);
        moreOptions(post).getActionButton(DialogAction.NEGATIVE).performClick();
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        report.getInputEditText().setText("Looks like spam");
        report.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(1000);
        JsonNode reports = PostScreens.data("reports");
        assertEquals("Looks like spam", reports.get(reports.size() - 1).path("arg5").asText());
        assertEquals(Integer.toString(postId), reports.get(reports.size() - 1).path("arg2").asText());

        moreOptions(post).getActionButton(DialogAction.POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(500);
        assertEquals("Post successfully deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(PostScreens.post("Hike on Sunday?").path("deleted").asBoolean());
        assertTrue(AppDriver.visibleTexts(open(postId)).contains("Something went wrong retrieving this post."));
    }

    @Test
    public void emptyCommentAndReplyToDeletedAreRefused() {
        PostScreens.logIn("alice", "password1");
        PostHeaderActivity post = open(1);
        assertNull(actions(post, "Hello everyone, glad to be here!").deleteButtonView);
        Activity write = write(post, post.fam_create_post_child.getChildAt(0), " ");
        assertEquals("Cannot submit an empty post", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());

        post = open(6);
        write(post, post.fam_create_post_child.getChildAt(0), "Short lived");
        post = open(6);
        actions(post, "Short lived").deleteButtonView.performClick();
        AppDriver.settle(500);
        write = write(post, actions(post, "Short lived").replyButtonView, "Too late");
        assertEquals("That post was deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
        assertNull(PostScreens.post("Too late"));
    }
}
