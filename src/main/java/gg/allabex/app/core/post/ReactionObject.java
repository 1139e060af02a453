/*
 * Data holder for one reaction type: its id, image and name strings, a timestamp, how many times
 * it was given and whether the current user selected it. PostObject.getPostReactions matches these
 * by reactionId and ranks them by the selection flag first and then by reactionCount.
 */
package gg.allabex.app.core.post;

import gg.allabex.app.base.BaseObject;

import java.util.Date;

public class ReactionObject extends BaseObject {


    protected int reactionId;
    protected String reactionImage;
    protected String reactionName;
    protected Date reactionTimestamp;
    /**
     * Used as the second sort key in PostObject, where a higher count ranks earlier.
     */
    protected int reactionCount;
    /**
     * Boxed and never initialized, so it starts null; the ranking in PostObject unboxes it and
     * throws on null, so it needs a value before reactions are sorted.
     */
    protected Boolean selectedByCurrentUser;


    public ReactionObject() {

    }

    // ATTRIBUTE GETTERS & SETTERS
    public int getReactionId() {
        return reactionId;
    }

    public void setReactionId(int reactionId) {
        this.reactionId = reactionId;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public void setReactionImage(String reactionImage) {
        this.reactionImage = reactionImage;
    }

    public String getReactionName() {
        return reactionName;
    }

    public void setReactionName(String reactionName) {
        this.reactionName = reactionName;
    }

    public Date getReactionTimestamp() {
        return reactionTimestamp;
    }

    public void setReactionTimestamp(Date reactionTimestamp) {
        this.reactionTimestamp = reactionTimestamp;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public void setReactionCount(int reactionCount) {
        this.reactionCount = reactionCount;
    }

    public Boolean getSelectedByCurrentUser() {
        return selectedByCurrentUser;
    }

    public void setSelectedByCurrentUser(Boolean selectedByCurrentUser) {
        this.selectedByCurrentUser = selectedByCurrentUser;
    }
}
