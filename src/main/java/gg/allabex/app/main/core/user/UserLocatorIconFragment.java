/*
 * Locator-style icon fragment for a user. It carries the User through its arguments as JSON, but
 * it serializes with Gson directly instead of the app's MyJSONWrite and MyJSONParse helpers.
 * newInstance writes the JSON, and onCreate reads it back into the user field.
 */
package gg.allabex.app.main.core.user;

import android.os.Bundle;

import com.google.gson.Gson;

import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.locator.LocatorIconFragment;

public class UserLocatorIconFragment extends LocatorIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gson.fromJson gives a User without a cast. It must read JSON written by Gson in
        // newInstance.
        this.user = new Gson().fromJson(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static UserLocatorIconFragment newInstance(User user){
        UserLocatorIconFragment f = new UserLocatorIconFragment();
        Bundle b = new Bundle();

        // toJson with User.class serializes by the declared type. onCreate reads it with a default
        // Gson too, so both sides must keep using the same library and settings.
        b.putString(
                "KEY_CORE_OBJECT_STRING",
                new Gson().toJson(user, User.class));
        f.setArguments(b);

        return f;
    }
}
