/*
 * Details panel for a user. newInstance writes the User as JSON into the arguments, and onCreate
 * parses it back into the user field. init only delegates to DetailsIconFragment, so the panel's
 * content is set up by the base and the parsed user is not read here.
 */
package gg.allabex.app.main.core.user;

import android.os.Bundle;

import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.details.DetailsIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class UserDetailsIconFragment extends DetailsIconFragment {
    // =========================================================================================== //
    // Abstract variables ======================================================================== //

    protected User user;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Abstract Init ============================================================================= //

    @Override
    protected void init() {
        // This adds no user-specific setup to the base details init.
        super.init();
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the same key that newInstance writes; changing it on only one side leaves the
        // parser with the fallback default. The result is cast to User.
        this.user = (User) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    // =========================================================================================== //
    // Public ==================================================================================== //
    // Constructor =============================================================================== //

    public static UserDetailsIconFragment newInstance(User user) {
        // The arguments are set before attachment, so onCreate can read them and Android can
        // restore them on recreation.
        UserDetailsIconFragment f = new UserDetailsIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(user));
        f.setArguments(b);

        return f;
    }

}
