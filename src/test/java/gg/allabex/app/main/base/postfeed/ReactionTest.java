package gg.allabex.app.main.base.postfeed;

import android.app.Dialog;

import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The job "react to a post": from the reaction grid of the post's More Options, then taking the reaction back. */
@RunWith(RobolectricTestRunner.class)
public class ReactionTest {

    /** The stored reactions of post 6 as "coreId:reactionId". */
    static List<String> reactions() {
        List<String> out = new ArrayList<>();
        for (JsonNode r : PostScreens.post("Anyone up for board games this week? @Board Game Night").path("reactions")) {
            out.add(r.path("coreId").asInt() + ":" + r.path("reactionId").asInt());
        }
        return out;
    }

    /**
     * Opens More Options by finger, taps the grid's reaction of that id (the second one where 0),
     * then closes the dialog with Back; returns the tapped reaction's id.
     */
    static int reactInGrid(PostHeaderActivity post, int reactionId) {
        PostCommentsTest.moreOptions(post);
        Dialog more = ShadowDialog.getLatestDialog();
        List<PostButtonView> grid = PostScreens.all(more.getWindow().getDecorView(), PostButtonView.class);
        assertEquals(4, grid.size());
        PostButtonView button = grid.get(1);
        for (PostButtonView b : grid) {
            button = b.getReactionObject().getReactionId() == reactionId ? b : button;
        }
        AppDriver.tap(post, button);
        more.onBackPressed();
        AppDriver.settle(500);
        return button.getReactionObject().getReactionId();
    }

    @Test
    public void reactFromGridThenTakeItBack() {
        AppDriver.logInUnopened("alice", "password1");
        PostHeaderActivity post = PostCommentsTest.open(6);
        // the attached group's box shows its instructions line
        assertTrue(AppDriver.viewWithText(post, "Tap here to view profile").getHeight() > 0);
        int reactionId = reactInGrid(post, 0);
        assertEquals(List.of("1:" + reactionId), reactions());
        assertTrue(AppDriver.visibleTexts(post).contains("1 reactions"));

        reactInGrid(post, reactionId);
        assertEquals(List.of(), reactions());
        assertFalse(AppDriver.visibleTexts(post).toString(), AppDriver.visibleTexts(post).contains("1 reactions"));
    }
}
