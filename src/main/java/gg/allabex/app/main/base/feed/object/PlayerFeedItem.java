/*
 * Feed item holding one Player, stored and returned by reference without checks; it is null until
 * set.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.Player;

/**
 * Typed "19". Wraps a single Player.
 */
public class PlayerFeedItem extends FeedItem {

    protected Player player;

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
