/*
 * Shows a map of landmarks with markers, outline polygons and a name search. openWithParams
 * fetches and parses the container, stores it as a JSON string in BaseApplication and starts the
 * activity. onCreate reads that string back and parses it synchronously, closing at once if
 * parsing yields nothing. init then wires the search bar to the parsed landmarks and loads the
 * map, whose MapView receives the activity's lifecycle calls. landmarkContainer is shared by the
 * search listener and the map callback, and both read it only after onCreate has set it.
 */
package gg.allabex.app.custom.landmark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;

public class LandmarkActivity extends BaseActivity {
    @InjectView(R.id.mv_main)
    MapView mv_main;
    @InjectView(R.id.fsv_landmarks)
    FloatingSearchView fsv_landmarks;

    private LandmarkContainer landmarkContainer;
    /**
     * Kept so that initMap can pass the creation bundle to the MapView's own onCreate.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        savedInstanceState = _savedInstanceState;

        setContentView(R.layout.activity_landmark);
        ButterKnife.inject(this);

        getIntent().getExtras();
        // The container comes from the application-wide string set by openWithParams, not from the
        // intent. Starting this activity any other way uses whatever string was last stored there.
        String landmarkContainerString = BaseApplication.getLandmarkContainerString();

        //parse json
        try {
            landmarkContainer = (LandmarkContainer) MyJSONParse.syncParse(landmarkContainerString,
                    LandmarkContainer.class);
        } catch (Exception e) {
            MyLog.quickLog("JSON Parse Error in LandmarkActivity, onCreate(): " + e.toString());
        }
        // Covers both a thrown parse exception and a parse that returns null. Finishing before
        // init keeps the search and map code from using a null container.
        if (landmarkContainer == null) {
            finish();
            return;
        }

        init();
    }

    private void init() {
        initSearchBar();
        initMap();
    }

    private void initSearchBar() {
        fsv_landmarks.setOnHomeActionClickListener(new FloatingSearchView
                .OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                LandmarkActivity.super.finish();
            }
        });

        fsv_landmarks.setOnQueryChangeListener(
                new FloatingSearchView.OnQueryChangeListener() {

                    @Override
                    public void onSearchTextChanged(String oldQuery, String newQuery) {
                        // Rebuilds the list on every text change. A landmark is offered when its
                        // lower-cased, trimmed name starts with the lower-cased, trimmed query.
                        // For example, " Mai" becomes "mai", which matches "Main Gate" but not
                        // "The Main Gate". An empty query matches every landmark.
                        ArrayList<SearchSuggestion> suggestions = new ArrayList<>();

                        for (final LandmarkObject landmarkObject :
                                landmarkContainer.getLandmarks()) {
                            if (landmarkObject.getName().toLowerCase().trim()
                                    .startsWith(newQuery.toLowerCase().trim())) {
                                // Each suggestion's body is the landmark name, captured through
                                // the final loop variable.
                                suggestions.add(new SearchSuggestion() {
                                    @Override
                                    public String getBody() {
                                        return landmarkObject.getName();
                                    }

                                    @Override
                                    public int describeContents() {
                                        return 0;
                                    }

                                    @Override
                                    public void writeToParcel(Parcel dest, int flags) {

                                    }
                                });
                            }
                        }

                        //pass them on to the search view
                        fsv_landmarks.swapSuggestions(suggestions);

                    }
                }

        );
    }

    /**
     * Set only inside onMapReady, so it stays null until the map has loaded. The polygon callbacks
     * are started after it is assigned.
     */
    GoogleMap googleMap;

    private void initMap() {
        // MapView.onCreate must run before getMapAsync and before the lifecycle calls forwarded in
        // onResume and the other overrides.
        mv_main.onCreate(savedInstanceState);
        mv_main.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap _googleMap) {
                googleMap = _googleMap;

                //turn off self-location
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                // Perform any camera updates here
                try {
                    // A failure to initialise the maps library is printed and toasted, but the
                    // camera and markers are still set up afterwards.
                    MapsInitializer.initialize(LandmarkActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.quickToast(e.toString());
                }

                // Centres on the container's lat and longi at its zoom level, and animateCamera
                // moves the view there smoothly.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng
                        (landmarkContainer.getLat(),
                                landmarkContainer.getLongi()), landmarkContainer.getZoom());

                googleMap.animateCamera(cameraUpdate);

                for (LandmarkObject landmarkObject : landmarkContainer.getLandmarks()) {
                    // Adds one marker per landmark, with its name as title and its description as
                    // snippet, drawn at half opacity.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .title(landmarkObject.getName())
                            .snippet(landmarkObject.getDescription())
                            .alpha(0.5f)
                            .position(new LatLng
                                    (landmarkObject.getLat(), landmarkObject.getLongi()));
                    googleMap.addMarker(markerOptions);

                    //async parse polygon json to arraylist
                    MyJSONParse.asyncParseToArrayList(landmarkObject.getPolygon(),
                            MyLatLng.class, new MyAdvancedJSONParseCallback() {
                                @Override
                                public void onParseFinished(Object object) {
                                    @SuppressWarnings("unchecked")
                                    ArrayList<MyLatLng> latLngs = (ArrayList<MyLatLng>) object;

                                    // Vertices are added in the array's order, which sets the
                                    // outline's path. An empty array yields a polygon with no
                                    // points.
                                    PolygonOptions polygonOptions = new PolygonOptions();
                                    for(MyLatLng myLatLng : latLngs) {
                                        polygonOptions.add(new LatLng(myLatLng.getLat(),
                                                myLatLng.getLong()));
                                    }
                                    googleMap.addPolygon(polygonOptions);
                                }

                                @Override
                                public void onParseFailed(Exception e) {
                                    MyLog.quickLog("Failed to parse polygon with exception: " +
                                            e.toString());
                                }
                            });
                }
            }
        });
    }

    /**
     * Fetches the container, parses it, writes it back to a JSON string in BaseApplication, then
     * opens the activity. Only a successful request and parse opens it. FLAG_ACTIVITY_NEW_TASK
     * lets it start from a Context that is not an Activity.
     */
    public static void openWithParams(String params, final Context context) {
        LandmarkModel.retrieveLandmarkContainer(params, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                MyLog.quickToast("Failed to load floor plan.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String string) {
                MyJSONParse.asyncParse(string, LandmarkContainer.class,
                        new MyJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object object) {
                                LandmarkContainer landmarkContainer =
                                        (LandmarkContainer) object;

                                Intent intent = new Intent(context,
                                        LandmarkActivity.class);

                                // Re-serialises the parsed container rather than storing the raw
                                // response, so onCreate parses the same shape this code wrote.
                                BaseApplication.setLandmarkContainerString(MyJSONWrite.writeAsString(landmarkContainer));

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button closes the activity; any other item goes to BaseActivity.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        // Every lifecycle event is forwarded to the MapView, as the Maps API requires. Resume and
        // pause reach it before super; destroy and low memory reach it after.
        mv_main.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mv_main.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mv_main.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mv_main.onLowMemory();
    }
}
