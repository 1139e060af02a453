/*
 * Contract for a fragment that supplies an icon drawable and a content description string.
 */
package gg.allabex.app.main.base.base;

import android.graphics.drawable.Drawable;

public interface IconFragment {
    Drawable getIcon();

    String  getContentDescription();
}
