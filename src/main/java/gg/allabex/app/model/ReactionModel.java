package gg.allabex.app.model;

import gg.allabex.app.core.post.PostObject;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import java.io.IOException;

public class ReactionModel {

    /**
     * Toggles the current user's reaction on a post (a PostHeader or a child). The post is
     * updated at once, so the caller can redraw it straight away: the reaction's selection flips,
     * its count and the post's reaction count go up or down by one, and hasCurrentCoreReacted
     * tells whether any reaction is still selected. Then the toggle is sent to the server; its
     * answer is not needed.
     */
    public static void reactToPost(final int reactionId, final PostObject post) {
        boolean anySelected = false;
        for (ReactionObject reaction : post.getPostReactions()) {
            if (reaction.getReactionId() == reactionId) {
                boolean selected = !Boolean.TRUE.equals(reaction.getSelectedByCurrentUser());
                int change = selected ? 1 : -1;
                reaction.setSelectedByCurrentUser(selected);
                reaction.setReactionCount(Math.max(0, reaction.getReactionCount() + change));
                post.setPostReactionsCount(Math.max(0, post.getPostReactionsCount() + change));
            }
            if (Boolean.TRUE.equals(reaction.getSelectedByCurrentUser())) {
                anySelected = true;
            }
        }
        post.setHasCurrentCoreReacted(anySelected);

        PostModel.reactToPost(post.getPostId(), reactionId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickLog("Failed to send reaction " + reactionId + " to post " + post.getPostId());
            }

            @Override
            public void onSuccess(MyResponse response, String returnString) {
            }
        });
    }
}
