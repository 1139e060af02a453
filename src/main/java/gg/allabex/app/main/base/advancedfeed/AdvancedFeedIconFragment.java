/*
 * Gives the advanced feed fragment a tab icon through IconFragment, loading the face drawable from
 * resources via the application context rather than the fragment's own context.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.base.IconFragment;

public class AdvancedFeedIconFragment extends AdvancedFeedFragment implements IconFragment {
    @Override
    public Drawable getIcon() {
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_face_white_24dp);
    }

    @Override
    public String getContentDescription() {
        return "";
    }
}
