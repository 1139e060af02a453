/*
 * A support CardView that only passes the three standard view constructors through; unlike its
 * siblings, it does not extend WyaCardView and inflates no layout.
 */
package gg.allabex.app.view.wyacardview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class EventCardView extends CardView {

    public EventCardView(Context context) {
        super(context);
    }

    public EventCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
