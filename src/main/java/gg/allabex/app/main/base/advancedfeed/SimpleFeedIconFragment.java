/*
 * Adds IconFragment to SimpleFeedFragment, supplying the list drawable, loaded through the
 * application context, as its tab icon.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.graphics.drawable.Drawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.base.IconFragment;

public class SimpleFeedIconFragment extends SimpleFeedFragment implements IconFragment {
    @Override
    public Drawable getIcon() {
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_list_white_24dp);
    }

    @Override
    public String getContentDescription() {
        return "";
    }
}
