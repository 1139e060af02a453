/*
 * Passes the three standard constructors to WyaHeaderView, so each instance inflates
 * misc_header_view into itself and adds no behavior of its own.
 */
package gg.allabex.app.view.wyaheaderview;

import android.content.Context;
import android.util.AttributeSet;

public class EventHeaderView extends WyaHeaderView {

    public EventHeaderView(Context context) {
        super(context);
    }

    public EventHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
