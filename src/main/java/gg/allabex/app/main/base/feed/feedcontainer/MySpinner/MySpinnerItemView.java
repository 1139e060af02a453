/*
 * Renders one spinner row: a text line, an optional subtext and an optional icon over a background
 * colored from a MySpinnerItem. Construction inflates the row layout and binds its views. update
 * then stores the selected flag and the item, and redraws colors first and content second. Click
 * listeners attach to the inner container, which also carries the ripple.
 */
package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class MySpinnerItemView extends RelativeLayout {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.rl_inner_container)
    RelativeLayout rl_inner_container;
    @InjectView(R.id.tv_text)
    TextView tv_text;
    @InjectView(R.id.tv_subtext)
    TextView tv_subtext;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;


    MySpinnerItem mySpinnerItem;

    /**
     * The subtext is shown only while this flag is true; MySpinnerView sets it for the row in its
     * current-item slot.
     */
    Boolean selected = false;


    protected void init() {
        inflate(getContext(), R.layout.misc_spinner_row_view, this);
        // Binding must follow inflate, because the fields are looked up among the children that
        // were just inflated.
        ButterKnife.inject(this);

        tv_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subtext.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        MyMiscUtil.applyRippleEffect(rl_inner_container);
    }

    protected void updateThematic() {
        tv_text.setTextColor(mySpinnerItem.getTextColor());
        // The subtext reuses the item's text color, taken in string form, with alpha 24 applied.
        tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(mySpinnerItem.getTextColorString(), 24));
        rl_root.setBackgroundColor(mySpinnerItem.getBgColor());

    }

    protected void updateContent() {
        tv_text.setText(mySpinnerItem.getText());

        // The subtext shows only when it is non-empty and the row is selected. For example, a
        // non-empty subtext with selected false gives GONE. getSubtext is dereferenced directly
        // here, while getIcon below is null-checked.
        if (!mySpinnerItem.getSubtext().isEmpty() && this.getSelected()) {
            tv_subtext.setVisibility(VISIBLE);
            tv_subtext.setText(mySpinnerItem.getSubtext());
        } else {
            tv_subtext.setVisibility(GONE);
        }

        String icon = mySpinnerItem.getIcon();

        if (icon != null && !icon.isEmpty()) {
            iv_icon.setVisibility(VISIBLE);
            // The icon string is loaded through MyImageParser. A null or empty icon hides the
            // image instead.
            MyImageParser.urlToImageView(icon, iv_icon);
        } else {
            iv_icon.setVisibility(GONE);
        }


    }

    public void update(MySpinnerItem mySpinnerItem, Boolean selected) {
        // The flag is set before the item so that updateContent reads the new flag when
        // notifySpinnerItemChanged runs. The item must be non-null.
        this.setSelected(selected);
        this.setMySpinnerItem(mySpinnerItem);
        this.notifySpinnerItemChanged();
    }

    public void notifySpinnerItemChanged() {
        updateThematic();
        updateContent();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Clicks are routed to the inner container, so the ripple and the callback share one touch
        // target.
        rl_inner_container.setOnClickListener(onClickListener);
    }

    public MySpinnerItemView(Context context) {
        super(context);
        // Every constructor runs init, so the bound fields are non-null once construction
        // finishes.
        init();

    }


    public MySpinnerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public MySpinnerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MySpinnerItem getMySpinnerItem() {
        return mySpinnerItem;
    }

    public void setMySpinnerItem(MySpinnerItem mySpinnerItem) {
        this.mySpinnerItem = mySpinnerItem;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * The parameter is a boxed Boolean, so this overloads rather than overrides
     * View.setSelected(boolean). A Boolean argument reaches this method and only stores the flag,
     * while a primitive true or false reaches View's own selected state.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
