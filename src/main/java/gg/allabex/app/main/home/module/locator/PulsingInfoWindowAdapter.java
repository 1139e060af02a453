/*
 * Supplies a custom Google Maps info window for markers. One layout is inflated in the
 * constructor. Each getInfoWindow call restyles it with the community palette and theme fonts,
 * fills it with that marker's title and snippet, and returns it as the whole window.
 */
package gg.allabex.app.main.home.module.locator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class PulsingInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * The same view is reused for every marker, so each call overwrites the text and styling left
     * by the previous marker.
     */
    private View rootView;

    public PulsingInfoWindowAdapter(LayoutInflater layoutInflater) {
        // Inflated with no parent, so no container applies layout params to the root.
        rootView = layoutInflater.inflate(R.layout.misc_pulsing_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        RelativeLayout rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_description = (TextView) rootView.findViewById(R.id.tv_description);

        tv_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
        tv_description.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        // Both texts use the on-accent palette color, the title with alpha argument 87 and the
        // description with 70, drawn over an accent-colored rounded background.
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 87));
        tv_description.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 70));

        rl_root.setBackground(MyMiscUtil.getRoundedRectangleWithColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent)));

        tv_title.setText(marker.getTitle());
        // A null or empty snippet falls back to fixed italic placeholder text. A real snippet gets
        // the regular content typeface again before its text is set.
        if (marker.getSnippet() != null && !marker.getSnippet().isEmpty()) {
            tv_description.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
            tv_description.setText(marker.getSnippet());
        } else {
            tv_description.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));
            tv_description.setText("No description provided");
        }

        // A marker without a title gets no visible info window.
        if (marker.getTitle() != null) {
            rootView.setVisibility(View.VISIBLE);
            rl_root.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            rl_root.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null keeps the default window contents. Because getInfoWindow never returns
        // null, the map does not use this method.
        return null;
    }
}
