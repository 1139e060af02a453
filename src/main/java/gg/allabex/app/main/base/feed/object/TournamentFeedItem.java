/*
 * Feed item for typeString "16" that carries one Tournament through a plain getter and setter.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.Tournament;

public class TournamentFeedItem extends FeedItem {

    protected Tournament tournament;

    public Tournament getTournament() {
        return tournament;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }
}
