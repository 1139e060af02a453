/*
 * Builds a user header card on AdvancedFeedIconFragment. newInstance stores the User as JSON under
 * KEY_CORE_OBJECT_STRING, and onCreate parses it back into the user field. init, after the base
 * init, sets loading placeholders for the title and subtitle and a placeholder avatar. It does not
 * read the parsed user.
 */
package gg.allabex.app.main.core.user;

import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.advancedfeed.AdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class UserAdvancedFeedIconFragment extends AdvancedFeedIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one newInstance writes. A missing key falls back to the Bundle
        // default. The parsed object is cast to User.
        this.user = (User) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    @Override
    protected void init() {
        // The base init comes first, so the placeholders below replace whatever it set.
        super.init();

        // Base Data
        setTitle("Loading...");
        // Two arguments: a loading text and an empty second string.
        setSubtitle("Loading...", "");
        // The avatar placeholder string comes from the community config, not from the user.
        setMainImage(MyCommunityConfig.getString(R.string.core_cosmetic_core_user_avatar_placeholder));
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static UserAdvancedFeedIconFragment newInstance(User user){
        // The User travels as JSON in the arguments, so it is restored with the fragment.
        UserAdvancedFeedIconFragment f = new UserAdvancedFeedIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(user));
        f.setArguments(b);

        return f;
    }
}
