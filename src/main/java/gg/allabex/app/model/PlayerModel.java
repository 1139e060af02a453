/*
 * hasMatches returns false when a player's rating text equals the default "1667".
 * openActivityForPlayer opens PlayerActivity, or the linked user's UserActivity when the player
 * has one.
 */
package gg.allabex.app.model;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Player;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.main.player.PlayerActivity;

public class PlayerModel {

    public static String defaultRating = "1667";

    public static Boolean hasMatches(Player player) {

        return !player.getPlayerRating().equals(defaultRating);

    }

    public static void openActivityForPlayer(Player player) {

        if(player.getPlayerUser() == null) {

            PlayerActivity.openWithParams(player, BaseApplication.getAppContext());

        } else {

            UserActivity.openForCoreObject(player.getPlayerUser(), BaseApplication.getAppContext());

        }

    }


}
