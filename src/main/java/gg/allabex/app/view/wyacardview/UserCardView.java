/*
 * Passes the three standard constructors to WyaCardView, so each instance inflates misc_card_view
 * into itself and adds no behavior of its own.
 */
package gg.allabex.app.view.wyacardview;

import android.content.Context;
import android.util.AttributeSet;

public class UserCardView extends WyaCardView {

    public UserCardView(Context context) {
        super(context);
    }

    public UserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
