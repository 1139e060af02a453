/*
 * One side of a Set: the Player involved, the rating after the set as a String, an int rating
 * change, and a string config map. Setters store the references they receive without copying them.
 */
package gg.allabex.app.core.core;

import java.util.HashMap;

public class SetPlayer {

    protected Player setPlayerPlayer;
    /**
     * The rating after the set is text while the change is an int; this class does no arithmetic
     * between them.
     */
    protected String setPlayerAfterRating;
    protected int setPlayerRatingChange;
    /**
     * Declared as a HashMap rather than a Map, so callers must pass that concrete class.
     */
    protected HashMap<String, String> setPlayerConfigValues;

    public String getSetPlayerAfterRating() {
        return this.setPlayerAfterRating;
    }

    public void setSetPlayerAfterRating(String setPlayerAfterRating) {
        this.setPlayerAfterRating = setPlayerAfterRating;
    }

    public int getSetPlayerRatingChange() {
        return this.setPlayerRatingChange;
    }

    public void setSetPlayerRatingChange(int setPlayerRatingChange) {
        this.setPlayerRatingChange = setPlayerRatingChange;
    }

    public HashMap<String, String> getSetPlayerConfigValues() {
        return this.setPlayerConfigValues;
    }

    public void setSetPlayerConfigValues(HashMap<String, String> setPlayerConfigValues) {
        this.setPlayerConfigValues = setPlayerConfigValues;
    }

    public Player getSetPlayerPlayer() {
        return this.setPlayerPlayer;
    }

    public void setSetPlayerPlayer(Player setPlayerPlayer) {
        this.setPlayerPlayer = setPlayerPlayer;
    }
}
