/*
 * Base model for a post, holding its ids, text, counts, timestamps, optional coordinates, a
 * settings map, lists of reactions, child posts and attachments, and an expanded flag. Almost
 * every accessor is a plain field read or write; getPostReactions is the exception. On its first
 * call it merges the post's own reactions into the community reaction list from MyMemory, sorts
 * that list, stores it as postReactions and sets a flag, so later calls return the stored list
 * unchanged.
 */
package gg.allabex.app.core.post;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.util.internal.MyMemory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public class PostObject extends BaseObject {

    protected int postId;
    protected int postCoreId;
    protected int postReactionsCount;
    protected int postPostChildrenCount;
    protected String postText;
    protected Date postTimestamp;
    protected Map<String, String> postConfigValues;
    /**
     * Boxed, so a post can hold null coordinates; unboxing a null into a double throws
     * NullPointerException.
     */
    protected Double postLatitude;
    protected Double postLongitude;

    /**
     * Boxed flags start at false, but their setters also accept null.
     */
    protected Boolean hasCurrentCoreCommented = false;
    protected Boolean hasCurrentCoreReacted = false;


    /**********************************
     ***** POST HEADER ****************
     **********************************/
    protected CoreObject postCoreObject;
    /**
     * Starts null; getPostReactions iterates it on its first call, so it must be set before then
     * or that call throws NullPointerException.
     */
    protected ArrayList<ReactionObject> postReactions;
    protected ArrayList<PostChild> postPostChildren;
    protected ArrayList<AttachmentObject> postAttachments;
    protected Boolean expanded = false;

    /**
     * Kept apart from postTimestamp; neither setter updates the other.
     */
    protected long postUnixTimestamp;
    public PostObject() {
        // Default constructor
    }

    public int getPostReactionsCount() {
        return postReactionsCount;
    }

    public void setPostReactionsCount(int postReactionsCount) {
        this.postReactionsCount = postReactionsCount;
    }

    public int getPostPostChildrenCount() {
        return postPostChildrenCount;
    }

    public void setPostPostChildrenCount(int postPostChildrenCount) {
        this.postPostChildrenCount = postPostChildrenCount;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getPostCoreId() {
        return postCoreId;
    }

    public void setPostCoreId(int postCoreId) {
        this.postCoreId = postCoreId;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public Double getPostLatitude() {
        return postLatitude;
    }

    public void setPostLatitude(Double postLatitude) {
        this.postLatitude = postLatitude;
    }

    public Double getPostLongitude() {
        return postLongitude;
    }

    public void setPostLongitude(Double postLongitude) {
        this.postLongitude = postLongitude;
    }

    public Date getPostTimestamp() {
        return postTimestamp;
    }

    public void setPostTimestamp(Date postTimestamp) {
        this.postTimestamp = postTimestamp;
    }

    public Map<String, String> getPostConfigValues() {
        return postConfigValues;
    }

    public void setPostConfigValues(Map<String, String> postConfigValues) {
        this.postConfigValues = postConfigValues;
    }

    public long getPostUnixTimestamp() {
        return postUnixTimestamp;
    }

    public void setPostUnixTimestamp(long postUnixTimestamp) {
        this.postUnixTimestamp = postUnixTimestamp;
    }

    public CoreObject getPostCoreObject() {
        return postCoreObject;
    }

    public void setPostCoreObject(CoreObject postCoreObject) {
        this.postCoreObject = postCoreObject;
    }

    /**
     * Package-private flag that becomes true after the first merge and is never reset, so a later
     * setPostReactions replaces the list without triggering another merge.
     */
    Boolean reactionsFromCommunityCombined = false;
    public ArrayList<ReactionObject> getPostReactions() {
        if (!reactionsFromCommunityCombined) {
            // Entries of this list are overwritten in place by set below, and this same list is
            // then sorted and kept as postReactions.
            ArrayList<ReactionObject> reactionsByCommunity = MyMemory.getCommunity().getReactions();
            // Combine community-reactions with post-reactions
            for (ReactionObject postReaction : postReactions) {
                // Each community entry whose id equals a post reaction's id is replaced by that
                // post reaction, so its count and current-user flag win; for example community ids
                // [1,2,3] with post reactions [2] give [1, post's 2, 3]. Post reactions with no
                // matching community id do not appear in the result.
                for (int i = 0; i < reactionsByCommunity.size(); i++) {
                    ReactionObject reactionByCommunity = reactionsByCommunity.get(i);
                    if (postReaction.getReactionId() == reactionByCommunity.getReactionId()) {
                        reactionsByCommunity.set(i, postReaction);
                    }
                }
            }
            // The flag is set before sorting, so if the comparator throws, the merge is not
            // retried and later calls return whatever postReactions holds.
            reactionsFromCommunityCombined = true;

            // 1st: currentUser-reaction, 2nd: reaction-count
            Collections.sort(reactionsByCommunity, new Comparator<ReactionObject>() {
                // Puts reactions the current user selected first, then higher reactionCount first;
                // for example A(selected, 2), B(not, 5), C(not, 9) sorts to A, C, B. Ties keep
                // their order because Collections.sort is stable, and a null selection flag throws
                // NullPointerException when unboxed here.
                @Override
                public int compare(ReactionObject lhs, ReactionObject rhs) {
                    // Ranking: currentUserReaction count, reaction count
                    if (lhs.getSelectedByCurrentUser() && !rhs.getSelectedByCurrentUser()) {
                        return -1;
                    } else if (rhs.getSelectedByCurrentUser() && !lhs.getSelectedByCurrentUser()) {
                        return 1;
                    }
                    // Explicit comparisons instead of subtracting counts avoid int overflow for
                    // extreme values.
                    if (lhs.getReactionCount() > rhs.getReactionCount()) return -1;
                    if (lhs.getReactionCount() < rhs.getReactionCount()) return 1;
                    return 0;
                }
            });
            // The merged, sorted community list replaces the post's original list as the value
            // returned from now on.
            setPostReactions(reactionsByCommunity);
        }

        return postReactions;
    }

    public void setPostReactions(ArrayList<ReactionObject> postReactions) {
        this.postReactions = postReactions;
    }

    public ArrayList<PostChild> getPostPostChildren() {
        return postPostChildren;
    }

    public void setPostPostChildren(ArrayList<PostChild> postPostChildren) {
        this.postPostChildren = postPostChildren;
    }

    public ArrayList<AttachmentObject> getPostAttachments() {
        return postAttachments;
    }

    public void setPostAttachments(ArrayList<AttachmentObject> postAttachments) {
        this.postAttachments = postAttachments;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public Boolean getHasCurrentCoreCommented() {
        return hasCurrentCoreCommented;
    }

    public void setHasCurrentCoreCommented(Boolean hasCurrentCoreCommented) {
        this.hasCurrentCoreCommented = hasCurrentCoreCommented;
    }

    public Boolean getHasCurrentCoreReacted() {
        return hasCurrentCoreReacted;
    }

    public void setHasCurrentCoreReacted(Boolean hasCurrentCoreReacted) {
        this.hasCurrentCoreReacted = hasCurrentCoreReacted;
    }
}
