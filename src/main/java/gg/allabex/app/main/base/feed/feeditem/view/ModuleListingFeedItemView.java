/*
 * Shows a feed item's module listing as a grid of tiles, each styled and made clickable from a map
 * of string settings. _initContent wraps the ModuleListingFeedItem in ModuleHeaderGridAdapter and
 * hands it to the grid. The grid then asks getView for each position, which builds a fresh
 * ModuleView and passes it that position's map through setConfigValues. ModuleView reads text,
 * colors, icon, background opacity and link from the map, and looks up the link only when the tile
 * is tapped.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.ModuleListingFeedItem;
import gg.allabex.app.util.external.WrapGridView;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.util.HashMap;

public class ModuleListingFeedItemView extends FeedItemView {

    @InjectView(R.id.gv_module_header) WrapGridView gv_module_header;

    public ModuleListingFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_module_listing_feed_item_view, this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initContent() {

        // getFeedItem must return a ModuleListingFeedItem, or this cast throws ClassCastException.
        ModuleListingFeedItem moduleListingFeedItem = (ModuleListingFeedItem)getFeedItem();
        ModuleHeaderGridAdapter moduleHeaderGridAdapter = new ModuleHeaderGridAdapter(moduleListingFeedItem);
        gv_module_header.setAdapter(moduleHeaderGridAdapter);

    }

    protected void _initThematic() { }

    public class ModuleView extends RelativeLayout {

        private HashMap<String, String> configValues;

        @InjectView(R.id.tv_module_view_name) protected TextView tv_module_view_name;
        @InjectView(R.id.iv_module_view_icon) protected ImageView iv_module_view_icon;
        @InjectView(R.id.rl_module_view) protected RelativeLayout rl_module_view;

        public ModuleView(Context context) {
            super(context);
            init();
        }

        public ModuleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ModuleView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        /**
         * All three constructors end here. Inflating must come before inject, and inject before
         * the typeface call, because tv_module_view_name is null until bound. The
         * rounded-rectangle background set here is what setConfigValues later casts to
         * GradientDrawable.
         */
        private void init() {

            inflate(getContext(), R.layout.misc_module_listing_item, this);
            ButterKnife.inject(this);

            Typeface typefaceBold = MyTheme.getTypeface("Gotham-Bold.otf");
            tv_module_view_name.setTypeface(typefaceBold);
            setBackgroundResource(R.drawable.misc_shape_rounded_rectangle);

        }

        public void setConfigValues(HashMap<String, String> configValues) {

            this.configValues = configValues;

            String moduleText = configValues.get("text");
            tv_module_view_name.setText(moduleText);

            // text_color must be a string Color.parseColor accepts, such as "#FF0000"; otherwise
            // parseColor throws.
            int textColor = Color.parseColor(configValues.get("text_color"));
            tv_module_view_name.setTextColor(textColor);

            String iconUrl = configValues.get("icon");

            // An icon_color that fails isValidColor becomes an empty string, which selects the
            // untinted load below. A valid one is tinted with alpha argument 100 in both
            // callbacks.
            String iconColorString = MyMiscUtil.isValidColor(configValues.get("icon_color")) ?
                    configValues.get("icon_color") : "";

            if (iconColorString.isEmpty()) {
                MyImageParser.urlToImageView(iconUrl, iv_module_view_icon);
            } else {
                // The callback tells a locally bundled resource id apart from a downloaded Bitmap.
                // Both are wrapped as a Drawable and set on the icon view, and a failed load
                // leaves the view unchanged.
                MyImageParser.urlToImageCallback(iconUrl, iv_module_view_icon, new MyImageParserCallback() {

                    @Override
                    public void onImageLoadedLocally(int resource) {

                        Drawable icon = getResources().getDrawable(resource);
                        MyMiscUtil.getDrawableWithTint(icon, MyMiscUtil.getColorWithAlpha(iconColorString, 100));
                        iv_module_view_icon.setImageDrawable(icon);

                    }

                    @Override
                    public void onImageLoadedRemotely(Bitmap image) {

                        Drawable icon = new BitmapDrawable(getResources(), image);
                        MyMiscUtil.getDrawableWithTint(icon, MyMiscUtil.getColorWithAlpha(iconColorString, 100));
                        iv_module_view_icon.setImageDrawable(icon);

                    }

                    @Override
                    public void onImageLoadingFailed(Drawable imageDrawable) { }
                });
            }

            String bgColorString = configValues.get("bg_color");

            // Falls back to full opacity when the value is missing or not a number
            int bgColorOpacity = 100;
            try {
                bgColorOpacity = Integer.parseInt(configValues.get("bg_color_opacity"));
            } catch (Exception e) { }

            // For example, a bg_color_opacity of "40" passes 40 here, while a missing entry passes
            // 100.
            int bgColor = MyMiscUtil.getColorWithAlpha(bgColorString, bgColorOpacity);

            // This cast depends on init having set the rounded-rectangle shape as background; any
            // other drawable type there throws ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
            gradientDrawable.setColor(bgColor);

            MyMiscUtil.applyRippleEffect(rl_module_view);

            // The listener captures the map, not the link, so it reads "link" at tap time and
            // follows any later change to that entry.
            rl_module_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLinkHelper.goToLink(configValues.get("link"));
                }
            });
        }

        public HashMap<String, String> getConfigValues() {
            return this.configValues;
        }

    }

    public class ModuleHeaderGridAdapter extends BaseAdapter {

        private ModuleListingFeedItem moduleListingFeedItem;
        /**
         * Every tile is built with the application context rather than the hosting activity.
         */
        private Context context = BaseApplication.getAppContext();

        public ModuleHeaderGridAdapter(ModuleListingFeedItem moduleListingFeedItem) {
            this.moduleListingFeedItem = moduleListingFeedItem;
        }

        @Override
        public int getCount() {
            return moduleListingFeedItem.getModuleListing().size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {
            // The element is cast unchecked to a string map, so every entry of getModuleListing
            // must be a HashMap<String, String> for setConfigValues to read it.
            return (HashMap<String, String>) moduleListingFeedItem.getModuleListing().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused: each call builds and binds a new ModuleView, so scrolling
            // back to a position rebuilds its tile and reloads its icon.
            ModuleView moduleView = new ModuleView(context);
            moduleView.setConfigValues(getItem(position));
            return moduleView;
        }
    }
}
