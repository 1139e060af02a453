/*
 * Shows the detail screen for one map item. It expects two JSON extras, "mapItemString" and
 * "mapObjectString", in the form MapListAdapter writes them, and parses both with Jackson before
 * running init. init finds the views, applies theme typefaces and the map's colours, and fills in
 * the item's name and descriptions. It then sets up the banner pager and adds a "Navigate Here"
 * row that opens turn-by-turn navigation to the item's coordinates.
 */
package gg.allabex.app.custom.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class MapItemActivity extends BaseActivity {

    /**
     * Parsed from the extras; supplies the title text colour and the title background colour.
     */
    MapObject mapObject;
    /**
     * The item shown: its name, descriptions, banner image URL and coordinates.
     */
    MapItem mapItem;
    public static String EXTRA_EPICENTER = "epicenter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_item);

        Bundle extras = getIntent().getExtras();
        String mapItemStr = extras.getString("mapItemString");
        String mapObjectStr = extras.getString("mapObjectString");

        // If either extra is missing, init is skipped and only the bare layout shows. A parse
        // failure is logged and init is skipped in the same way.
        if (mapItemStr != null && mapObjectStr != null) {

            try {
                // One mapper reads both values; if the first read throws, the second never runs
                // and init is skipped.
                ObjectMapper mapper = new ObjectMapper();
                mapItem = mapper.readValue(mapItemStr, MapItem.class);
                mapObject = mapper.readValue(mapObjectStr, MapObject.class);
            } catch (Exception e) {
                MyLog.quickLog("JSON Map Parsing Error");
                return;
            }
        } else {
            return;
        }

        init();

    }

    /**
     * Needs mapItem and mapObject to be set, and onCreate calls it only after both have parsed.
     * Views are looked up by id, so setContentView must already have run.
     */
    protected void init() {

        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_short_description = (TextView) findViewById(R.id.tv_short_description);
        TextView tv_description = (TextView) findViewById(R.id.tv_description);
        TextView tv_description_header = (TextView) findViewById(R.id.tv_description_header);
        ViewPager vp_banner = (ViewPager) findViewById(R.id.vp_banner);
        PagerSlidingTabStrip psts_banner = (PagerSlidingTabStrip) findViewById(R.id.psts_banner);
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        LinearLayout ll_links = (LinearLayout) findViewById(R.id.ll_links);
        FloatingActionButton fab_navigate = (FloatingActionButton) findViewById(R.id.fab_navigate);

        Typeface typeface_h1 = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        Typeface typeface_content_medium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
        Typeface typeface_content_light = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);

        tv_name.setTypeface(typeface_h1);
        tv_short_description.setTypeface(typeface_content_medium);
        tv_description.setTypeface(typeface_content_light);
        tv_description_header.setTypeface(typeface_content_medium);

        // getColorStringWithAlpha combines the map's text colour string with an alpha value (87
        // for the name, 54 for the short description) into a string that Color.parseColor reads.
        tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(mapObject.getTextColor(), 87)));
        tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(mapObject.getTextColor(), 54)));
        // The description and its header ignore the map's text colour; they use black with the
        // same two alpha values.
        tv_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        tv_description_header.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 54)));

        rl_title.setBackgroundColor(Color.parseColor(mapObject.getBgColor()));

        tv_name.setText(mapItem.getName());
        tv_short_description.setText(mapItem.getShortDescription());

        // getDescription must return non-null; an empty string gets the fallback sentence instead.
        if (!mapItem.getDescription().isEmpty()) {
            tv_description.setText(mapItem.getDescription());
        } else {
            tv_description.setText("No further description currently available.");
        }

        // The banner adapter has one page without a banner image and two with one; in the one-page
        // case there is nothing to switch between, so the tab strip is hidden.
        vp_banner.setAdapter(new MapItemBannerAdapter(getSupportFragmentManager(), mapItem));
        psts_banner.setViewPager(vp_banner);
        if (mapItem.getBannerImageUrl().isEmpty()) {
            psts_banner.setVisibility(View.GONE);
        }

        // The link row is inflated without a parent and is attached to ll_links at the end of
        // init.
        View view_temp = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.misc_row_map_link, null, false);

        TextView tv_link_text = (TextView) view_temp.findViewById(R.id.tv_link_text);
        ImageView iv_link_img = (ImageView) view_temp.findViewById(R.id.iv_link_img);
        tv_link_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_link_text.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        MyImageParser.urlToImageView("ic_directions_blue_24dp", iv_link_img);
        tv_link_text.setText("Navigate Here");
        tv_link_text.setAllCaps(true);

        // The listener reads mapItem only when clicked, using the coordinates parsed in onCreate.
        view_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "google.navigation:q=lat,lng" URI starts turn-by-turn navigation. setPackage
                // restricts the intent to that one app; when it is not installed, startActivity
                // throws ActivityNotFoundException, which is logged.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Float.toString(mapItem.getLat()) + "," + Float.toString(mapItem.getLongi()));
                // For example, lat 51.5 and longi -0.12 give the URI
                // "google.navigation:q=51.5,-0.12".
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    MyLog.quickLog("No map app available in MapItemActivity");
                }
            }
        });

        // Appends the navigate row as the last child of ll_links.
        ll_links.addView(view_temp);

    }

}
