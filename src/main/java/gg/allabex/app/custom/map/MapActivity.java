/*
 * Shows one map object on a screen with a toolbar and two tabs. openWithParams fetches a map by
 * id, parses the response, writes it back to JSON and starts this activity with it in the
 * "mapObjectString" extra. onCreate parses that extra into mapObject, and init styles the toolbar
 * and tab strip from the current community palette. init then hands mapObject to
 * MapFragmentAdapter, which the ViewPager and the tab strip share. _changeColor keeps the last
 * backgrounds in two fields so that a later call can fade from them.
 */
package gg.allabex.app.custom.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;

public class MapActivity extends BaseActivity {

    /**
     * Built in init; each page fragment it creates receives the parsed mapObject.
     */
    MapFragmentAdapter mapFragmentAdapter;
    private MapObject mapObject;
    /**
     * Last toolbar background set by _changeColor, null until its first call; oldBackground2 plays
     * the same role for the tab strip.
     */
    private Drawable oldBackground = null;
    private Drawable oldBackground2 = null;

    @InjectView(R.id.rl_top_container)
    RelativeLayout rl_top_container;
    @InjectView(R.id.tb_map)
    Toolbar tb_map;
    @InjectView(R.id.psts_map)
    PagerSlidingTabStrip psts_map;
    @InjectView(R.id.vp_map)
    ViewPager vp_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Must follow setContentView, because the views are looked up in the inflated layout; init
        // relies on all four fields being set.
        ButterKnife.inject(this);
        Bundle extras = getIntent().getExtras();
        String mapObjectString = extras.getString("mapObjectString");
        try {
            // A parse failure is only logged: mapObject stays null and init still runs with it.
            mapObject = (MapObject) MyJSONParse.syncParse(mapObjectString, MapObject.class);
        } catch (Exception e){
            MyLog.quickLog("JSON Parse Error in MapActivity, onCreate(): " + e.toString());
        }

        init();
    }

    private void init() {

        tb_map.setTitle("Map");
        // Gives the toolbar top padding equal to the status bar height, so its title and icons
        // start that far below its top edge.
        tb_map.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        setSupportActionBar(tb_map);
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home, which
        // closes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        String primaryString = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary);
        int onPrimary = CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_primary);
        // The palette value must be a string Color.parseColor accepts, such as "#RRGGBB"; any
        // other string makes parseColor throw IllegalArgumentException here.
        _changeColor(Color.parseColor(primaryString));
        psts_map.setBackgroundColor(Color.parseColor(primaryString));
        tb_map.setTitleTextColor(onPrimary);
        psts_map.setTextColor(onPrimary);

        mapFragmentAdapter = new MapFragmentAdapter(getSupportFragmentManager(), mapObject);
        vp_map.setAdapter(mapFragmentAdapter);
        // The tab strip reads its tab count and titles from the pager's adapter, so the adapter
        // has to be set on the pager first.
        psts_map.setViewPager(vp_map);

    }

    /**
     * For the toolbar and the tab strip, builds a separate two-layer drawable each time: the new
     * colour under a transparent layer. Each view needs its own drawable instance, which is why
     * the two sets are not shared. The first call applies them directly; later calls cross-fade
     * from the previous backgrounds.
     */
    private void _changeColor(int newColor) {

        ColorDrawable colorDrawable;
        LayerDrawable finalDrawable;
        colorDrawable = new ColorDrawable(newColor);
        ColorDrawable transparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        finalDrawable = new LayerDrawable(new Drawable[]{colorDrawable, transparent});

        ColorDrawable colorDrawable2;
        LayerDrawable finalDrawable2;
        colorDrawable2 = new ColorDrawable(newColor);
        ColorDrawable transparent2 = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        finalDrawable2 = new LayerDrawable(new Drawable[]{colorDrawable2, transparent2});

        // On the first call there is no earlier background to fade from, so the new drawables are
        // set directly.
        if (oldBackground == null) {

            tb_map.setBackgroundDrawable(finalDrawable);
            psts_map.setBackgroundDrawable(finalDrawable2);

        } else {

            TransitionDrawable toolbarbackdrop = new TransitionDrawable(new Drawable[]{oldBackground, finalDrawable});
            TransitionDrawable tabBackdrop = new TransitionDrawable(new Drawable[]{oldBackground2, finalDrawable2});
            tb_map.setBackgroundDrawable(toolbarbackdrop);
            psts_map.setBackgroundDrawable(tabBackdrop);
            // Each TransitionDrawable cross-fades from its first layer (old background) to its
            // second (new) over 200 milliseconds.
            toolbarbackdrop.startTransition(200);
            tabBackdrop.startTransition(200);

        }

        // Stored so that the next call can use these as the starting point of its fade.
        oldBackground = finalDrawable;
        oldBackground2 = finalDrawable2;

    }

    /**
     * Static, so it can be called before any MapActivity exists. It requests the map by mapId and
     * shows a toast on failure. On success it parses the body with asyncParse, writes the result
     * back to a JSON string and starts MapActivity with it in the "mapObjectString" extra that
     * onCreate reads.
     */
    public static void openWithParams(String mapId, final Context context) {
        MapModel.retrieveMap(mapId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException exception) {
                MyLog.quickToast("Failed to load floor plan.");
            }

            @Override
            public void onSuccess(MyResponse response, String responseBody) {
                MyJSONParse.asyncParse(responseBody, MapObject.class, new MyJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object result) {
                        MapObject mapObject = (MapObject) result;
                        Intent intent = new Intent(context, MapActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an
                        // activity, for example an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("mapObjectString", MyJSONWrite.writeAsString(mapObject));
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) item just finishes this activity; every other item is handled by
        // BaseActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
