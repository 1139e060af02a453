/*
 * Feed item for typeString "18" that pairs an int placing with a Player; placing is primitive, so
 * it defaults to 0 when unset.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.Player;

public class PlacingFeedItem extends FeedItem {

    protected int placing;
    protected Player player;

    public int getPlacing() {
        return placing;
    }

    public void setPlacing(int placing) {
        this.placing = placing;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
