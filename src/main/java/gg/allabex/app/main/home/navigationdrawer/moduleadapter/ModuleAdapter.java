/*
 * Feeds the navigation drawer's RecyclerView with one row per ModuleObject, drawing each row's
 * title, optional subtitle, icon, badge count and selection highlight. onCreateViewHolder inflates
 * a row, and ModuleViewHolder finds and themes its views once. onBindViewHolder then fills them
 * for a position from the moduleObjects list. The icon is loaded through MyImageParser and
 * remembered on the ImageView's tag by its URL, so a recycled row reloads only when its URL
 * differs. The list and the selected id are set from outside, and neither setter redraws rows by
 * itself.
 */
package gg.allabex.app.main.home.navigationdrawer.moduleadapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLocalConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: the constructor and setModuleObjects store the caller's list and
     * getModuleObjects hands back that same list, so changes made to it elsewhere show on the next
     * bind.
     */
    protected ArrayList<ModuleObject> moduleObjects = new ArrayList<>();
    /**
     * Empty by default, so no row is highlighted unless a module's id is itself empty.
     */
    protected String currentlySelectedId = "";

    public ModuleAdapter(ArrayList<ModuleObject> moduleObjects) {

        this.moduleObjects = moduleObjects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params apply.
        View v = layoutInflater.inflate(R.layout.misc_module_row_view, parent, false);
        ModuleViewHolder avh = new ModuleViewHolder(v);
        return avh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ModuleViewHolder moduleViewHolder = (ModuleViewHolder) holder;

        /** Add/remove the bottom divider according to position */
        if (position == getItemCount() - 1) {

            moduleViewHolder.v_bottom_divider.setVisibility(View.GONE);
        } else {

            moduleViewHolder.v_bottom_divider.setVisibility(View.VISIBLE);
        }
        // Checked after the position rule so the config flag wins even for rows that would
        // otherwise show a divider.
        if (MyLocalConfig.disableDividersInNavigationDrawer) {

            moduleViewHolder.v_bottom_divider.setVisibility(View.GONE);
        }

        final ModuleObject moduleObject = moduleObjects.get(position);

        moduleViewHolder.tv_text.setText(moduleObject.getTitle());
        moduleViewHolder.tv_subtext.setText(moduleObject.getSubtitle());
        // A subtitle made only of spaces counts as empty, so "  " hides the line just like "".
        if (moduleObject.getSubtitle().trim().isEmpty()) {

            /** Hide subtext because it has no value */
            moduleViewHolder.tv_subtext.setVisibility(View.GONE);

        } else {

            /** Show subtext because it has a value */
            moduleViewHolder.tv_subtext.setVisibility(View.VISIBLE);
        }

        /** Action performed when item is selected */
        moduleViewHolder.rl_inner_container.setOnClickListener(moduleObject.getOnClickListener());

        /** Download module icon unless it is already shown */
        Boolean b_iconNeedsUpdating = true;
        // The icon is kept only if the view already shows a drawable whose tag equals this
        // module's icon URL. A null tag makes getTag().equals throw; the exception is caught and
        // logged, and the icon is loaded again.
        try {

            if (moduleViewHolder.iv_icon.getDrawable() != null) {
                if (moduleViewHolder.iv_icon.getTag().equals(moduleObject.getIcon())) {

                    b_iconNeedsUpdating = false;
                }
            }
        } catch (Exception e) {

            MyLog.quickLog("Suppressed ModuleAdapter.imageNeedsUpdatingCrash with exception: " + e.toString());
        }
        if (b_iconNeedsUpdating) {

            // Clearing the tag first means a recycled view with a load still pending can't be
            // taken for this module's icon on a later bind.
            moduleViewHolder.iv_icon.setTag(null);
            MyImageParser.urlToImageCallback(moduleObject.getIcon(), moduleViewHolder.iv_icon, new MyImageParserCallback() {
                @Override
                public void onImageLoadedLocally(int imageResId) {

                    // Local and failed loads leave the tag null, so those icons are requested
                    // again on every bind; only a remote load sets the tag.
                    moduleViewHolder.iv_icon.setImageResource(imageResId);
                }

                @Override
                public void onImageLoadedRemotely(Bitmap bitmap) {

                    // When the bitmap's average color equals the canvas color, it is tinted with
                    // the on-canvas color so it stays visible on the drawer background; other
                    // bitmaps are shown unchanged.
                    if (MyMiscUtil.getAverageColor(bitmap)
                            ==
                            CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_canvas)) {

                        BitmapDrawable icon = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
                        icon.setColorFilter(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas), PorterDuff.Mode.SRC_ATOP);

                        moduleViewHolder.iv_icon.setImageDrawable(icon);
                    } else {

                        moduleViewHolder.iv_icon.setImageBitmap(bitmap);
                    }

                    /** Tag the image with its URL for efficient reuse */
                    moduleViewHolder.iv_icon.setTag(moduleObject.getIcon());
                }

                @Override
                public void onImageLoadingFailed(Drawable icon) {

                    moduleViewHolder.iv_icon.setImageDrawable(icon);
                }
            });
        }

        // A null badge or a count of zero hides the badge. Any other count, negatives included, is
        // shown as its decimal text, so 12 shows "12".
        if (moduleObject.getBadge() == null || moduleObject.getBadge().getCount() == 0) {

            moduleViewHolder.rl_badge_container.setVisibility(View.GONE);
        } else {

            moduleViewHolder.rl_badge_container.setVisibility(View.VISIBLE);
            moduleViewHolder.tv_badge.setText(Integer.toString(moduleObject.getBadge().getCount()));
        }

        /** Highlight the currently selected module */
        if (moduleObject.getId().equals(getCurrentlySelectedId())) {

            // Only the row whose id equals currentlySelectedId gets the faint black tint. Every
            // other row is reset to transparent, because recycled views keep their last color.
            moduleViewHolder.rl_root.setBackgroundColor(MyMiscUtil.getColorWithAlpha("#000000", 5));
        } else {

            moduleViewHolder.rl_root.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return moduleObjects.size();
    }

    public String getCurrentlySelectedId() {
        return currentlySelectedId;
    }

    public void setCurrentlySelectedId(String currentlySelectedId) {
        this.currentlySelectedId = currentlySelectedId;
    }

    public ArrayList<ModuleObject> getModuleObjects() {
        return moduleObjects;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to redraw.
     */
    public void setModuleObjects(ArrayList<ModuleObject> moduleObjects) {
        this.moduleObjects = moduleObjects;
    }

    /**
     * Holds the row views and applies the community palette and typefaces once per created row, so
     * binding only has to set content.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_icon)
        ImageView iv_icon;
        @InjectView(R.id.tv_text)
        TextView tv_text;
        @InjectView(R.id.tv_subtext)
        TextView tv_subtext;
        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;
        @InjectView(R.id.rl_inner_container)
        RelativeLayout rl_inner_container;
        @InjectView(R.id.v_bottom_divider)
        View v_bottom_divider;
        @InjectView(R.id.rl_badge_container)
        RelativeLayout rl_badge_container;

        @InjectView(R.id.rl_badge)
        RelativeLayout rl_badge;
        @InjectView(R.id.tv_badge)
        TextView tv_badge;

        public ModuleViewHolder(View inflatedView) {
            super(inflatedView);

            // Must run first, because it fills the annotated fields that every following line
            // uses.
            ButterKnife.inject(this, inflatedView);

            Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);

            typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);

            tv_text.setTypeface(MyTheme.getTypeface("Gotham-Bold.otf"));
            tv_subtext.setTypeface(typeface);
            tv_badge.setTypeface(typeface);

            tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            // Title and subtitle use the on-canvas color at alpha 87, and the divider uses the
            // same color at the lower alpha of 12.
            v_bottom_divider.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

            tv_badge.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 87));
            // The badge is a circle in the accent color, with its count drawn in the on-accent
            // color.
            rl_badge.setBackground(MyMiscUtil.getCircleWithColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent)));

            MyMiscUtil.applyRippleEffect(rl_inner_container);
        }
    }
}
