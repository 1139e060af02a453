/*
 * A RelativeLayout that shows a CoreObjectTag as a coloured label. Each constructor stores the
 * context and runs init. init inflates the tag layout into this view, binds tv_name and rl_root,
 * and sets the bold content typeface. setCoreObjectTag then copies the tag's text and its two
 * colour strings into those views. setBackgroundColor and setTextColor change the views directly
 * and leave the stored tag untouched.
 */
package gg.allabex.app.main.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObjectTag;
import gg.allabex.app.util.internal.MyTheme;

public class CoreObjectTagView extends RelativeLayout {
    @InjectView(R.id.tv_name)
    protected TextView tv_name;
    @InjectView(R.id.rl_root)
    protected RelativeLayout rl_root;
    protected CoreObjectTag coreObjectTag;
    protected Context context;

    /**
     * Sends the colour to the inner rl_root, so it lands on the inflated layout rather than on
     * this outer container.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        rl_root.setBackgroundColor(color);
    }

    public void setTextColor(@ColorInt int color){
        tv_name.setTextColor(color);
    }

    public CoreObjectTagView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public CoreObjectTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public CoreObjectTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    private void init(){
        // Inflating with this as the root adds the layout as a child, which is what lets
        // ButterKnife.inject(this) find tv_name and rl_root under this view.
        inflate(getContext(), R.layout.misc_core_object_tag_view, this);
        ButterKnife.inject(this);

        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_name.setTypeface(typeface);

    }

    public CoreObjectTag getCoreObjectTag() {
        return coreObjectTag;
    }

    public void setCoreObjectTag(CoreObjectTag coreObjectTag) {
        this.coreObjectTag = coreObjectTag;
        tv_name.setText(coreObjectTag.getText());
        // Both colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException.
        tv_name.setTextColor(Color.parseColor(coreObjectTag.getTextColor()));
        rl_root.setBackgroundColor(Color.parseColor(coreObjectTag.getBgColor()));

    }
}
