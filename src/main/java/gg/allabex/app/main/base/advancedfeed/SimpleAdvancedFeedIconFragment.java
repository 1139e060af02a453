/*
 * Adds IconFragment to SimpleAdvancedFeedFragment so it can show as an icon tab; the face drawable
 * is loaded through the application context, independent of the fragment's attachment state.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.base.IconFragment;

public class SimpleAdvancedFeedIconFragment extends SimpleAdvancedFeedFragment implements IconFragment {
    @Override
    public Drawable getIcon() {
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_face_white_24dp);
    }

    @Override
    public String getContentDescription() {
        return "";
    }
}
