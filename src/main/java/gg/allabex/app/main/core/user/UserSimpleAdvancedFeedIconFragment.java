/*
 * Builds the basic-information header card for a user on SimpleAdvancedFeedIconFragment.
 * newInstance writes the User as JSON under KEY_CORE_OBJECT_STRING, and onCreate parses it into
 * the user field. init sets loading placeholders and a placeholder avatar after the base init.
 * UserActivity adds this card first, and it supplies its own icon and description through the
 * IconFragment methods.
 */
package gg.allabex.app.main.core.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.advancedfeed.SimpleAdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class UserSimpleAdvancedFeedIconFragment extends SimpleAdvancedFeedIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public Drawable getIcon() {
        // A face drawable is loaded from the application context, so it is available before
        // attachment.
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_face_white_24dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must use the key that newInstance writes; a missing key falls back to the Bundle
        // default. The result is cast to User.
        this.user = (User) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    @Override
    protected void init() {
        // The base init runs first, so the placeholders below override its values.
        super.init();

        // Base Data
        setTitle("Loading...");
        // The subtitle gets a loading text and an empty second argument.
        setSubtitle("Loading...", "");
        // The avatar is a community-config placeholder and does not come from the parsed user.
        setMainImage(MyCommunityConfig.getString(R.string.core_cosmetic_core_user_avatar_placeholder));
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static UserSimpleAdvancedFeedIconFragment newInstance(User user){
        // Use this factory, as UserActivity does. The user is carried as JSON in the arguments and
        // restored on recreation.
        UserSimpleAdvancedFeedIconFragment f = new UserSimpleAdvancedFeedIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(user));
        f.setArguments(b);

        return f;
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // IconFragment ============================================================================== //

    @Override
    public String getContentDescription() {
        // A fixed label, paired with the face icon from getIcon.
        return "Basic Information";
    }
}
