/*
 * Simple feed icon fragment for a user. newInstance stores the User as JSON in the arguments, and
 * onCreate parses it back into the user field. init only delegates to SimpleFeedIconFragment and
 * does not read the user.
 */
package gg.allabex.app.main.core.user;

import android.os.Bundle;

import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.advancedfeed.SimpleFeedIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class UserSimpleFeedIconFragment extends SimpleFeedIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the key newInstance writes; both must change together. The parsed object is
        // cast to User.
        this.user = (User) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    @Override
    protected void init() {
        // There is no extra setup; the base init does everything.
        super.init();
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static UserSimpleFeedIconFragment newInstance(User user){
        // The arguments carry the serialized user, so onCreate can rebuild it, including when
        // Android recreates the fragment.
        UserSimpleFeedIconFragment f = new UserSimpleFeedIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(user));
        f.setArguments(b);

        return f;
    }
}
