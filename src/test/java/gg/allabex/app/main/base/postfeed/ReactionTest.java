package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;

import gg.allabex.app.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: react to a post from the reaction grid, then take the reaction back. */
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

    static PostButtonView firstButton(Activity activity) {
        AppDriver.settle(300);
        return PostScreens.all(activity.getWindow().getDecorView(), PostButtonView.class).get(0);
    }

    @Test
    public void reactFromGridThenTakeItBack() {
        PostScreens.logIn("alice", "password1");
        PostHeaderActivity post = PostCommentsTest.open(6);
        PostHeaderView header = PostScreens.all(post.getWindow().getDecorView(), PostHeaderView.class).get(0);
        header.moreButtonView.performClick();
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppDriver.settle(300);
        List<PostButtonView> grid = PostScreens.all(more.getWindow().getDecorView(), PostButtonView.class);
        assertEquals(4, grid.size());
        int reactionId = grid.get(1).getReactionObject().getReactionId();
        grid.get(1).performClick();
        AppDriver.settle(800);
        assertEquals(List.of("1:" + reactionId), reactions());
        more.dismiss();
        AppDriver.settle(300);
        assertTrue(AppDriver.visibleTexts(post).contains("1 reactions"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactionActivity.class)
                .putExtra("postObjectString", new Gson().toJson(header.getPostHeader()));
        Activity reactionScreen = AppDriver.start(intent);
        PostButtonView selected = firstButton(reactionScreen);
        assertEquals(reactionId, selected.getReactionObject().getReactionId());
        selected.performClick();
        AppDriver.settle(800);
        assertEquals(List.of(), reactions());
        assertEquals(0, (int) selected.getReactionObject().getReactionCount());
    }
}
