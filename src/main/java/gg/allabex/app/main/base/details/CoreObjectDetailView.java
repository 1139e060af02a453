/*
 * Base card for showing one detail of a core object. It inflates a layout with an icon, a bold
 * header and a content container into itself, and offers a helper that builds icon-and-text rows
 * for subclasses to add to that container. The constructor runs init, so binding and header
 * styling happen before setCoreObjectDetail can be called; the subclass shown calls super.init
 * first to keep that order. The base setCoreObjectDetail only loads the icon URL taken from the
 * detail's "icon" config value.
 */
package gg.allabex.app.main.base.details;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaTextView;

public class CoreObjectDetailView extends RelativeLayout {
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.iv_icon)
    ImageView iv_icon;

    @InjectView(R.id.tv_header)
    TextView tv_header;

    @InjectView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Assigned before init runs, so an overriding init called from this constructor can already
     * use it.
     */
    protected Context context;
    protected CoreObjectDetail coreObjectDetail;

    public CoreObjectDetailView(Context context) {
        super(context);
        this.context = context;
        // Because init is called from the constructor, an overriding init runs before the subclass
        // constructor body.
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as parent attaches the layout's views as children of this view, so
        // ButterKnife.inject(this) can then find them by id.
        inflater.inflate(R.layout.misc_detail_view, this);

        ButterKnife.inject(this);

        Typeface bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);

        tv_header.setTypeface(bold);
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
    }

    public void setCoreObjectDetail(CoreObjectDetail coreObjectDetail) {
        // The "icon" entry of the detail's config values is used as an image URL for the header
        // icon.
        String icon = (String) coreObjectDetail.getConfigValues().get("icon");

        MyImageParser.urlToImageView(icon, iv_icon);
    }

    /**
     * Shortcut for a row with empty subtext and no click listener, so the row shows only icon and
     * text and is not clickable.
     */
    public RelativeLayout getIconAndTextRow(String imgUrl, String text) {
        return getIconAndTextRow(imgUrl, text, "", null);
    }

    /**
     * Builds a standalone row from misc_row_icon_with_text for the caller to add to a container.
     * It is inflated with a null parent, so it has no layout params until it is added.
     */
    public RelativeLayout getIconAndTextRow(String imgUrl, String text, String subtext, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.misc_row_icon_with_text, null);

        // These lookups are local to the row and shadow the class's bound fields of the same
        // names, so they style only this row.
        RelativeLayout rl_root = (RelativeLayout) row.findViewById(R.id.rl_root);

        WyaTextView tv_text = (WyaTextView) row.findViewById(R.id.tv_text);
        TextView tv_subtext = (TextView) row.findViewById(R.id.tv_subtext);
        ImageView iv_icon = (ImageView) row.findViewById(R.id.iv_icon);

        Typeface reg = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_text.setTypeface(reg);
        tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_text.setTextSize(16);

        tv_subtext.setTypeface(reg);
        tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
        tv_subtext.setTextSize(14);

        iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Missing text falls back to an italic "Not Provided". For example, getIconAndTextRow("",
        // null) shows that placeholder with the icon hidden.
        if (text == null || text.isEmpty()) {
            tv_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
            text = "Not Provided";
        }

        tv_text.setText(text);

        if (imgUrl != null && !imgUrl.isEmpty()) {
            MyImageParser.urlToImageView(imgUrl, iv_icon);
        } else {
            iv_icon.setVisibility(View.GONE);
        }

        // The subtext view is only made visible here; a null or empty subtext leaves it at the
        // layout's own visibility.
        if (subtext != null && !subtext.isEmpty()) {
            tv_subtext.setVisibility(View.VISIBLE);

            tv_subtext.setText(subtext);
        }

        // The ripple is applied only to rows that get a listener, so rows without one give no
        // touch feedback.
        if (onClickListener != null) {
            MyMiscUtil.applyRippleEffect(rl_root);

            rl_root.setOnClickListener(onClickListener);
        }

        return row;
    }
}
