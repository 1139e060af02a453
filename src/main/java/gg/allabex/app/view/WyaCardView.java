/*
 * Draws itself as a rounded card with a thin border through a GradientDrawable background. init
 * inflates the layout and calls redraw, which builds a new drawable from the current field values.
 * Each setter changes a field and then redraws.
 */
package gg.allabex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyMiscUtil;

public class WyaCardView extends RelativeLayout {

    //Attributes
    int cornerRadius = 4;
    /**
     * ARGB with full alpha, so the card is opaque.
     */
    int backgroundColor = 0xffffffff;
    int borderColor = Color.parseColor("#dadce0");
    int elevation = 2;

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

    protected void init() {
        inflate(getContext(), R.layout.misc_wya_card_view, this);
        ButterKnife.inject(this);
        redraw();
    }

    protected void redraw() {
        GradientDrawable shape = new GradientDrawable();
        // Uses the application context for the dp conversion, not the view's own context.
        shape.setCornerRadius(MyMiscUtil.dpToPx(BaseApplication.getAppContext(), cornerRadius));
        shape.setColor(backgroundColor);

        //Border
        float innerRadius = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 1);
        // The stroke width is 1 dp in pixels with the fraction dropped by the int cast. For
        // example, 2.75 px becomes a 2 px border.
        shape.setStroke((int) innerRadius, borderColor);

        // A fresh drawable replaces the background on every redraw, so the fields' values at that
        // moment decide the look.
        setBackground(shape);
    }

    public void setCardBackgroundColor(int cardBackgroundColor) {
        this.backgroundColor = cardBackgroundColor;
        redraw();
    }

    public void setCardElevation(int cardElevation) {
        this.elevation = cardElevation;
        redraw();
    }
}
