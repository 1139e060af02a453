/*
 * Shows one ObjectiveObject as a row with an optional status icon, a title and a subtitle, and
 * opens a dialog listing its statuses when the row is tapped. The constructor stores the objective
 * and the hosting activity first. init then inflates the layout, binds the views, applies fonts
 * and colours and fills the row. Binding must come before the last two steps because both of them
 * use the bound views. updateObjective swaps in a new objective and refills the same views.
 */
package gg.allabex.app.custom.objective.view;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.objective.ObjectiveObject;
import gg.allabex.app.custom.objective.ObjectiveStatusesView;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class ObjectiveView extends RelativeLayout {
    /**
     * The tap dialog and its ObjectiveStatusesView are built with this as their context, and the
     * view itself is created with it in the constructor.
     */
    BaseActivity hostingActivity;
    /**
     * Must be non-null whenever notifyObjectiveChanged runs, since that method dereferences it on
     * every call.
     */
    ObjectiveObject objective;

    public void updateObjective(ObjectiveObject objective){
        setObjective(objective);
        notifyObjectiveChanged();
    }

    /**
     * Refills every view and replaces the click listener on each call. The listener reads the
     * objective field at tap time, so setObjective alone changes the dialog but leaves the visible
     * text stale until this runs again.
     */
    protected void notifyObjectiveChanged(){
        // The icon is set to GONE rather than INVISIBLE, so a row without a current user status
        // reserves no space for it.
        if(objective.getCurrentUserStatus() != null){
            iv_icon.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(objective.getCurrentUserStatus().getIcon(), iv_icon);
        } else {
            iv_icon.setVisibility(GONE);
        }
        tv_objective_title.setText(objective.getName());
        tv_objective_subtitle.setText(objective.getSubtitle());

        rl_root.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(getHostingActivity())
                                .title(objective.getName())
                                .customView(new ObjectiveStatusesView(getHostingActivity(), objective), true)
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                    }
                                })
                                .show();
                    }
                }
        );
    }

    @InjectView(R.id.rl_root)
    InterceptRelativeLayout rl_root;

    @InjectView(R.id.iv_icon)
    WyaImageView iv_icon;

    @InjectView(R.id.tv_objective_title)
    WyaTextView tv_objective_title;

    @InjectView(R.id.tv_objective_subtitle)
    TextView tv_objective_subtitle;

    /**
     * Title and subtitle share text size 14 but differ in weight and in the alpha argument passed
     * to getColorWithAlpha (87 for the title, 54 for the subtitle). Only the title is clipped to
     * one line with a trailing ellipsis.
     */
    protected void _initThematic(){
        Typeface HEADER_BTF = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface BODY_TF = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        tv_objective_title.setTypeface(HEADER_BTF);
        tv_objective_subtitle.setTypeface(BODY_TF);

        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        tv_objective_title.setTextSize(14);
        tv_objective_title.setMaxLines(1);
        tv_objective_title.setEllipsize(TextUtils.TruncateAt.END);
        
        tv_objective_subtitle.setTextSize(14);

        tv_objective_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_objective_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        MyMiscUtil.applyRippleEffect(rl_root);
    }

    protected void init(){
        // Attaches the layout with this view as parent. The child views must exist before
        // ButterKnife.inject can find them.
        inflate(getContext(), R.layout.custom_misc_objective_view, this);
        ButterKnife.inject(this);

        _initThematic();
        notifyObjectiveChanged();
    }

    public ObjectiveView(ObjectiveObject o, BaseActivity hostingActivity){
        super(hostingActivity);
        setObjective(o);
        setHostingActivity(hostingActivity);
        init();
    }

    public ObjectiveObject getObjective() {
        return objective;
    }

    public void setObjective(ObjectiveObject objective) {
        this.objective = objective;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }
}
