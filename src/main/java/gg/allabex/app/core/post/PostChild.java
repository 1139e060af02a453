/*
 * A reply entry that inherits every PostObject field and adds its own id, score, the current
 * user's vote, the id it responds to, a nesting depth, a timestamp and a settings map. It also
 * stores a closed flag and a baseline score. Nothing in this class derives one of these values
 * from another, so score, vote and baseline stay consistent only if callers set them together.
 */
package gg.allabex.app.core.post;

import java.util.Date;
import java.util.Map;

public class PostChild extends PostObject {


    protected int postChildId;
    protected int postChildScore;
    protected int postChildCurrentUserVote;
    /**
     * Stored as a plain int with no check, so an unset value reads as 0.
     */
    protected int postChildInResponseToPId;
    /**
     * Stored as given with no range check; a new instance starts at depth 0.
     */
    protected int depth;
    protected Date postChildTimestamp;
    protected Map<String, String> postChildConfigValues;
    /**
     * Boxed Boolean that starts at false, but setClosed(null) is accepted and getClosed then
     * returns null, which throws NullPointerException if unboxed into a boolean.
     */
    protected Boolean closed = false;
    /**
     * Starts at 0 and changes only through its setter; no method here combines it with
     * postChildScore or postChildCurrentUserVote.
     */
    protected int initialScoreWithoutCurrentUserVote = 0;





    public PostChild() {
        super();
    }






    public int getPostChildId() {
        return postChildId;
    }

    public void setPostChildId(int postChildId) {
        this.postChildId = postChildId;
    }

    public Date getPostChildTimestamp() {
        return postChildTimestamp;
    }

    public void setPostChildTimestamp(Date postChildTimestamp) {
        this.postChildTimestamp = postChildTimestamp;
    }

    public Map<String, String> getPostChildConfigValues() {
        return postChildConfigValues;
    }

    public void setPostChildConfigValues(Map<String, String> postChildConfigValues) {
        this.postChildConfigValues = postChildConfigValues;
    }

    public int getPostChildInResponseToPId() {

        return this.postChildInResponseToPId;
    }

    public void setPostChildInResponseToPId(int postChildInResponseToPId) {
        this.postChildInResponseToPId = postChildInResponseToPId;
    }

    public int getPostChildScore() {
        return postChildScore;
    }

    public void setPostChildScore(int postChildScore) {
        this.postChildScore = postChildScore;
    }

    public int getPostChildCurrentUserVote() {
        return postChildCurrentUserVote;
    }

    public void setPostChildCurrentUserVote(int postChildCurrentUserVote) {
        this.postChildCurrentUserVote = postChildCurrentUserVote;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public Boolean getClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public int getInitialScoreWithoutCurrentUserVote() {
        return initialScoreWithoutCurrentUserVote;
    }

    public void setInitialScoreWithoutCurrentUserVote(int initialScoreWithoutCurrentUserVote) {
        this.initialScoreWithoutCurrentUserVote = initialScoreWithoutCurrentUserVote;
    }
}
