/*
 * Bean for a player: id, name, slug, an optional linked User, a rating held as a String, a list of
 * PowerRanking entries, an int ranking, a long "most recent" value and a Date timestamp. It does
 * not extend CoreObject, so it carries none of the core fields or the coreType property. Its
 * setters store references without copying or checking them.
 */
package gg.allabex.app.core.core;

import java.util.ArrayList;
import java.util.Date;

public class Player {

    protected int playerId;
    protected String playerName;
    protected String playerSlug;
    /**
     * User has a userPlayer field of type Player, so setting both sides links the two objects in a
     * reference cycle.
     */
    protected User playerUser;
    /**
     * The rating is text, so any numeric comparison or change means parsing it first; this class
     * never parses it.
     */
    protected String playerRating;
    /**
     * The getter returns the same list it stores, so adding to or removing from it changes this
     * player.
     */
    protected ArrayList<PowerRanking> playerPowerRanks;
    protected int playerRanking;
    /**
     * A long, so it can hold values beyond the int range; this class does not fix its unit.
     */
    protected long playerMostRecentUnix;
    protected Date playerTimestamp;

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerSlug() {
        return this.playerSlug;
    }

    public void setPlayerSlug(String playerSlug) {
        this.playerSlug = playerSlug;
    }

    public User getPlayerUser() {
        return this.playerUser;
    }

    public void setPlayerUser(User playerUser) {
        this.playerUser = playerUser;
    }

    public String getPlayerRating() {
        return this.playerRating;
    }

    public void setPlayerRating(String playerRating) {
        this.playerRating = playerRating;
    }

    public ArrayList<PowerRanking> getPlayerPowerRanks() {
        return this.playerPowerRanks;
    }

    public void setPlayerPowerRanks(ArrayList<PowerRanking> playerPowerRanks) {
        this.playerPowerRanks = playerPowerRanks;
    }

    public int getPlayerRanking() {
        return this.playerRanking;
    }

    public void setPlayerRanking(int playerRanking) {
        this.playerRanking = playerRanking;
    }

    public long getPlayerMostRecentUnix() {
        return this.playerMostRecentUnix;
    }

    public void setPlayerMostRecentUnix(long playerMostRecentUnix) {
        this.playerMostRecentUnix = playerMostRecentUnix;
    }

    public Date getPlayerTimestamp() {
        return this.playerTimestamp;
    }

    public void setPlayerTimestamp(Date playerTimestamp) {
        this.playerTimestamp = playerTimestamp;
    }
}
