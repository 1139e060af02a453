/*
 * Describes one group ranking entry: a rank position, the number of players ranked, and the
 * group's name, tag and slug. Player keeps a list of these. All setters store values without
 * checks.
 */
package gg.allabex.app.core.core;

public class PowerRanking {

    /**
     * Nothing keeps rank within 1..totalPlayers; a value such as rank 3 with total 40 is only
     * meaningful by convention, and both default to 0.
     */
    protected int powerRankingRank;
    protected int powerRankingTotalPlayers;
    protected String powerRankingGroupName;
    protected String powerRankingGroupTag;
    protected String powerRankingGroupSlug;

    public int getPowerRankingRank() {
        return this.powerRankingRank;
    }

    public void setPowerRankingRank(int powerRankingRank) {
        this.powerRankingRank = powerRankingRank;
    }

    public int getPowerRankingTotalPlayers() {
        return this.powerRankingTotalPlayers;
    }

    public void setPowerRankingTotalPlayers(int powerRankingTotalPlayers) {
        this.powerRankingTotalPlayers = powerRankingTotalPlayers;
    }

    public String getPowerRankingGroupName() {
        return this.powerRankingGroupName;
    }

    public void setPowerRankingGroupName(String powerRankingGroupName) {
        this.powerRankingGroupName = powerRankingGroupName;
    }

    public String getPowerRankingGroupTag() {
        return this.powerRankingGroupTag;
    }

    public void setPowerRankingGroupTag(String powerRankingGroupTag) {
        this.powerRankingGroupTag = powerRankingGroupTag;
    }

    public String getPowerRankingGroupSlug() {
        return this.powerRankingGroupSlug;
    }

    public void setPowerRankingGroupSlug(String powerRankingGroupSlug) {
        this.powerRankingGroupSlug = powerRankingGroupSlug;
    }
}
