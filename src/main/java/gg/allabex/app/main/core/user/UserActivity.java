/*
 * Shows a user in the shared core-object screen. onCreate casts the inherited coreObject to User
 * and starts with a single basic-information fragment. When an updated object arrives through
 * onUpdatedCoreObjectReceived, the user field is replaced. A player fragment is then added if the
 * user has a player with matches.
 */
package gg.allabex.app.main.core.user;

import android.os.Bundle;

import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.PlayerModel;

public class UserActivity extends CoreObjectActivity {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Override Lifecycle ======================================================================== //
    // Init ====================================================================================== //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This follows super.onCreate. A non-User object throws ClassCastException here.
        this.user = (User) this.coreObject;

        // Only the basic-information fragment is added at creation; the player tab depends on the
        // updated user.
        this.initializeCoreObjectFragments(
                UserSimpleAdvancedFeedIconFragment.newInstance(user));
    }

    @Override
    public String getCorrespondingCoreType() {
        return "USER";
    }

    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject cObj, String response) {
        // The base handler runs before this field is replaced.
        super.onUpdatedCoreObjectReceived(cObj, response);

        // The user from onCreate is replaced by the updated object. A UserPlayerFragment is added,
        // with -1 as the second argument, only when getUserPlayer is non-null and
        // PlayerModel.hasMatches is true. UserPlayerFragment.init relies on that non-null player.
        this.user = (User) cObj;

        // Player
        if(this.user.getUserPlayer() != null && PlayerModel.hasMatches(this.user.getUserPlayer()))
            this.addCoreObjectFragment(UserPlayerFragment.newInstance(user), -1);
    }
}
