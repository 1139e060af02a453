/*
 * A small chip that shows an option's display name in a bold typeface. Every constructor saves the
 * context and runs init, which inflates the chip layout into this view and only then injects the
 * name label and root layout, so the fields are usable once construction ends. setOption keeps the
 * option for getOption and writes its name, while the color setters restyle the inner views rather
 * than the chip itself.
 */
package gg.allabex.app.main.profile.openselect;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyTheme;

public class OpenSelectChipView extends RelativeLayout
{
    @InjectView(R.id.tv_recipient_name) protected TextView tv_recipient_name;
    @InjectView(R.id.rl_root)
    protected RelativeLayout rl_root;

    protected Context context;
    protected OpenSelectOption option;

    /**
     * Constructor
     * @param context
     */

    public OpenSelectChipView(Context context)
    {
        super(context);

        this.context = context;

        init();
    }


    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     */

    public OpenSelectChipView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;

        init();
    }


    /**
     * Constructor
     * @param context
     * @param attrs
     */

    public OpenSelectChipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        init();
    }


    /**
     * Init
     */

    private void init()
    {
        // Inflation must come before inject, since inject looks the ids up among the children this
        // call adds.
        inflate(getContext(), R.layout.misc_option_chip_view, this);

        ButterKnife.inject(this);

        // Typeface

        Typeface tf;

        tf = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_recipient_name.setTypeface(tf);
    }


    /**
     * Set option, updates views
     * @param option
     */

    public void setOption(OpenSelectOption option)
    {
        this.option = option;

        // name
        tv_recipient_name.setText(CoreObjectModel.getDisplayName(option, null));
    }


    public OpenSelectOption getOption()
    {
        return option;
    }


    /**
     * set bg
     * @param backgroundColor
     */

    @Override
    public void setBackgroundColor(int backgroundColor)
    {
        // Colors the inner root layout instead of calling the superclass, so the chip's own
        // background is left unchanged by this call.
        rl_root.setBackgroundColor(backgroundColor);
    }


    /**
     * setTextColor
     * @param color
     */

    public void setTextColor(int color)
    {
        tv_recipient_name.setTextColor(color);
    }
}
