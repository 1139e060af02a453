// Stand-in for com.github.florent37.materialviewpager.MaterialViewPager (not served: no version in
// the registry). The app only declares a field of this type, so it is a plain FrameLayout that
// can be inflated from a layout.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialViewPager extends FrameLayout {
    public MaterialViewPager(Context context) {
        super(context);
    }

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
