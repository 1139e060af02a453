/*
 * CoreObject subtype for coreType "USER". It adds its own id, config map, timestamp and an
 * optional linked Player, all held beside the inherited core fields without syncing to them.
 */
package gg.allabex.app.core.core;

import java.util.Date;
import java.util.Map;

public class User extends CoreObject {

    /**
     * Separate from the inherited coreId; neither setter updates the other.
     */
    protected int userId;
    protected Map<String, String> userConfigValues;
    protected Date userTimestamp;
    /**
     * Player also holds a User, so these links can point at each other.
     */
    protected Player userPlayer;

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Map<String, String> getUserConfigValues() {
        return this.userConfigValues;
    }

    public void setUserConfigValues(Map<String, String> userConfigValues) {
        this.userConfigValues = userConfigValues;
    }

    public Date getUserTimestamp() {
        return this.userTimestamp;
    }

    public void setUserTimestamp(Date userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public Player getUserPlayer() {
        return this.userPlayer;
    }

    public void setUserPlayer(Player userPlayer) {
        this.userPlayer = userPlayer;
    }
}
