/*
 * Passes the three standard constructors to WyaCardView, so each instance inflates misc_card_view
 * into itself and adds no behavior of its own.
 */
package gg.allabex.app.view.wyacardview;

import android.content.Context;
import android.util.AttributeSet;

public class GroupCardView extends WyaCardView {

    public GroupCardView(Context context) {
        super(context);
    }

    public GroupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
