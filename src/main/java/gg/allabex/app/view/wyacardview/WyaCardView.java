/*
 * A RelativeLayout that inflates R.layout.misc_card_view into itself from every constructor
 * through init. Subclasses can override the protected init, but it runs inside the superclass
 * constructor, before any subclass field initializers.
 */
package gg.allabex.app.view.wyacardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import gg.allabex.app.R;

public class WyaCardView extends RelativeLayout {

    public WyaCardView(Context context) {
        super(context);
        init();
    }

    public WyaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WyaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init(){
        inflate(getContext(), R.layout.misc_card_view, this);
    }

}
