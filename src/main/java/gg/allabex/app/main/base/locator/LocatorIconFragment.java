/*
 * Gives the map fragment an icon and a content description through IconFragment. The icon is a
 * white place drawable loaded through the application context, and the description is the fixed
 * text "Locator".
 */
package gg.allabex.app.main.base.locator;

import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.base.IconFragment;

public class LocatorIconFragment extends LocatorFragment implements IconFragment {

    @Override
    public Drawable getIcon() {
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_place_white_24dp);
    }

    @Override
    public String getContentDescription() {
        return "Locator";
    }
}
