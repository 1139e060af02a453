/*
 * Supplies a details tab's icon, a white list drawable loaded through the application context, and
 * the content description "Details".
 */
package gg.allabex.app.main.base.details;

import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.base.IconFragment;

public class DetailsIconFragment extends DetailsFragment implements IconFragment {
    @Override
    public Drawable getIcon() {
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_list_white_24dp);
    }

    @Override
    public String getContentDescription() {
        return "Details";
    }
}
