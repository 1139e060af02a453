/*
 * Makes the LinearLayout one click target: while clickable it intercepts every touch, so children
 * get none; otherwise the LinearLayout default applies.
 */
package gg.allabex.app.util.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout counterpart of InterceptRelativeLayout: while clickable it takes every touch away
 * from its children.
 */
public class InterceptLinearLayout extends LinearLayout {

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true at ACTION_DOWN sends the whole gesture to this layout's own onTouchEvent.
        return isClickable() || super.onInterceptTouchEvent(ev);
    }
}
