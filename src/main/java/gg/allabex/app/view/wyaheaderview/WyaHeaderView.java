/*
 * A RelativeLayout that inflates R.layout.misc_header_view into itself from every constructor
 * through init. The protected init can be overridden, but it runs inside the superclass
 * constructor, before any subclass fields are set.
 */
package gg.allabex.app.view.wyaheaderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import gg.allabex.app.R;

public class WyaHeaderView extends RelativeLayout {

    public WyaHeaderView(Context context) {
        super(context);
        init();
    }

    public WyaHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WyaHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    protected void init(){
        inflate(getContext(), R.layout.misc_header_view, this);
    }
}
