/*
 * Renders one objective status as a row with an optional icon, a bold one-line title and a
 * subtitle that stays hidden. The constructor stores the status and a selected flag, then init
 * inflates the layout, binds views, applies the theme and fills content from the status. The title
 * color depends on the flag: the primary palette color with 100 passed to getColorWithAlpha when
 * selected, the on-canvas color with 87 otherwise. updateObjectiveStatus swaps the status and
 * reruns only the fill step.
 */
package gg.allabex.app.custom.objective.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.custom.objective.ObjectiveStatus;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class ObjectiveStatusView extends RelativeLayout {

    /**
     * Kept alongside the view's own context; only the constructor assigns it.
     */
    Context context;

    ObjectiveStatus objectiveStatus;
    /**
     * Boxed, so a null value throws when notifyObjectiveStatusChanged unboxes it.
     */
    Boolean selected;


    @InjectView(R.id.rl_root)
    InterceptRelativeLayout rl_root;
    @InjectView(R.id.iv_icon)
    WyaImageView iv_icon;
    @InjectView(R.id.tv_objective_title)
    WyaTextView tv_objective_title;
    @InjectView(R.id.tv_objective_subtitle)
    TextView tv_objective_subtitle;

    public void updateObjectiveStatus(ObjectiveStatus status) {
        setObjectiveStatus(status);
        notifyObjectiveStatusChanged();
    }

    protected void notifyObjectiveStatusChanged() {
        // getIcon() must not be null. An empty value hides the icon with GONE so it takes no
        // space; any other value is loaded as an image URL.
        if (!objectiveStatus.getIcon().isEmpty()) {
            iv_icon.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(objectiveStatus.getIcon(), iv_icon);
        } else {
            iv_icon.setVisibility(GONE);
        }

        tv_objective_title.setText(objectiveStatus.getName());

        // Unboxes selected, which must be set before this runs.
        if (selected) {
            tv_objective_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 100));
        } else {
            // This branch also resets the color, so a view drawn as selected earlier does not keep
            // the primary color after a later update.
            tv_objective_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        }

        // Hidden on every fill, so the subtitle's typeface, size and color set in _initThematic
        // never show.
        tv_objective_subtitle.setVisibility(GONE);
    }

    protected void _initThematic() {
        Typeface t_bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface t_reg = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        tv_objective_title.setTypeface(t_bold);
        tv_objective_subtitle.setTypeface(t_reg);

        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        tv_objective_title.setTextSize(14);
        // Long names are cut to one line that ends in an ellipsis.
        tv_objective_title.setMaxLines(1);
        tv_objective_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_objective_subtitle.setTextSize(14);

        // The default title color here is overwritten by notifyObjectiveStatusChanged, which init
        // runs right after.
        tv_objective_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_objective_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        MyMiscUtil.applyRippleEffect(rl_root);
    }

    protected void init() {
        inflate(getContext(), R.layout.custom_misc_objective_status_view, this);
        ButterKnife.inject(this);

        // This order lets the selection-based title color in the fill step win over the default
        // set by the theme step.
        _initThematic();
        notifyObjectiveStatusChanged();
    }

    public ObjectiveStatusView(ObjectiveStatus objectiveStatus, Boolean selected, Context context) {
        super(context);

        // Both setters must run before init, because the fill step reads the status and the flag.
        setObjectiveStatus(objectiveStatus);
        setSelected(selected);

        this.context = context;
        init();
    }

    public ObjectiveStatus getObjectiveStatus() {
        return objectiveStatus;
    }

    public void setObjectiveStatus(ObjectiveStatus objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * This takes a Boolean, while View has setSelected(boolean); a call with a primitive argument
     * picks View's method, not this one, and leaves the field unchanged.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
