/*
 * Shows one map object on a Google map: a MapObject passed in as a Gson JSON string argument is
 * decoded in onCreate, the view is built in onCreateView, and the map is filled only once
 * getMapAsync delivers it. Each MapFrame becomes a small button that animates the camera to that
 * frame, and each MapItem becomes a half-transparent marker. Tapping a marker shows its title and
 * snippet in the two text views, highlights it, and rebinds the navigate and info buttons to that
 * item. The fragment's lifecycle calls are forwarded to the MapView, which needs them to work.
 */
package gg.allabex.app.custom.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapMapFragment extends Fragment {
    /**
     * Null until onMapReady runs; every use of it sits inside the callbacks registered from there.
     */
    GoogleMap googleMap;

    MapView mapView;
    private MapObject mapObject;
    /**
     * Every marker added in onMapReady, kept so that a marker tap can dim all of them before
     * raising the chosen one.
     */
    ArrayList<Marker> markers = new ArrayList<Marker>();
    private LinearLayout ll_map_frame_buttons;
    private TextView tv_name;
    private TextView tv_short_description;
    private FloatingActionButton fab_navigate;
    private FloatingActionButton fab_info;
    private View rootView;
    /**
     * Bundle from onCreate, kept because initMap has to hand it to MapView.onCreate later, from
     * onCreateView.
     */
    private Bundle savedInstanceState;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; build
     * instances through newInstance so the arguments bundle exists.
     */
    public MapMapFragment() {

    }
    @Override
    public void onCreate(Bundle avedInstanceState) {
        super.onCreate(avedInstanceState);
        savedInstanceState = avedInstanceState;
        // Getting Module Object
        String mapObjectString = getArguments().getString("mapObject");
        // Reverses the Gson encoding done in newInstance; getArguments() must not be null here, so
        // the fragment has to be created through newInstance.
        mapObject = (new Gson())
                .fromJson(mapObjectString, MapObject.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before initMap, because the map callbacks write to the text views, FABs
        // and button row that init looks up.
        rootView= inflater.inflate(R.layout.fragment_map_map, container, false);

        // Initialization
        init();

        // Initialize map with default position
        initMap();


        return rootView;
    }
    /**
     * Looks up the views and sets the placeholder text shown until a marker is tapped; the map
     * itself is set up separately in initMap.
     */
    private void init() {
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_short_description = (TextView) rootView.findViewById(R.id.tv_short_description);
        fab_navigate = (FloatingActionButton) rootView.findViewById(R.id.fab_navigate);
        fab_info = (FloatingActionButton) rootView.findViewById(R.id.fab_info);
        ll_map_frame_buttons = (LinearLayout) rootView.findViewById(R.id.ll_map_frame_buttons);

        Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        Typeface contentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);

        tv_name.setTypeface(h1Typeface);
        tv_short_description.setTypeface(contentTypeface);

        tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 54)));

        // Placeholder text, replaced by the marker's title and snippet on the first marker tap.
        tv_name.setText("Select a location.");
        tv_short_description.setText("Details will appear here.");
    }
    /**
     * MapView needs the fragment lifecycle forwarded to it: onCreate here, and onResume, onPause,
     * onDestroyView and onLowMemory below. All work on googleMap happens inside onMapReady,
     * because the map only becomes available asynchronously.
     */
    private void initMap() {
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        // Passes the bundle kept from onCreate; this call comes before getMapAsync so the view
        // exists when the map is requested.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapMapFragment.this.googleMap = googleMap;
                MapMapFragment.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                // A failure here is only reported with a stack trace and a toast; the code below
                // still runs on the map already delivered.
                try {
                    MapsInitializer.initialize(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.quickToast(e.toString());
                }


                // Acquire first MapFrame map coordinates
                MapFrame mapFrame = mapObject.getMapFrames().get(0);
                // Starts on the first frame, so the MapObject must have at least one MapFrame; an
                // empty list throws IndexOutOfBoundsException here. getZoom is used as the camera
                // zoom level.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mapFrame.getLat(), mapFrame.getLongi()), mapFrame.getZoom());

                // Animate to map coordinates
                MapMapFragment.this.googleMap.animateCamera(cameraUpdate);

                // Add Map Frame Buttons
                for(final MapFrame mapFrame2 : mapObject.getMapFrames()) {
                    // One button per MapFrame, in list order, appended to ll_map_frame_buttons;
                    // each click animates the camera to that frame's own position and zoom,
                    // captured as mapFrame2.
                    Button button = new Button(getActivity());
                    button.setText(mapFrame2.getName());
                    button.setTextSize(10);
                    button.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Zero minimum size and 10 sp text let each button shrink to its label.
                    button.setMinWidth(0);
                    button.setMinHeight(0);
                    button.setAlpha(0.5f);
                    button.setOnClickListener (new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Acquire MapFrame map coordinates
                            MapFrame mapFrame = mapObject.getMapFrames().get(0);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mapFrame2.getLat(), mapFrame2.getLongi()), mapFrame2.getZoom());
                            // Animate to map coordinates
                            MapMapFragment.this.googleMap.animateCamera(cameraUpdate);
                        }
                    });
                    ll_map_frame_buttons.addView(button);
                }



                // Add the MapObject MapItems as markers into current map
                final Map<String, MapItem> markerIdToMapItem = new HashMap<String, MapItem>();
                // Marker ids are the only link from a tapped Marker back to its MapItem, so each
                // new marker's id is stored in markerIdToMapItem for the click listener.
                for (MapItem mapItem : mapObject.getMapItems()) {
                    MarkerOptions markerOptions = new MarkerOptions().title(mapItem.getName())
                            .snippet(mapItem.getShortDescription())
                            .alpha(0.5f)
                            .position(new LatLng(mapItem.getLat(), mapItem.getLongi()));
                    // Every marker starts at alpha 0.5; only the tapped one is raised to 1.
                    Marker newMarker = MapMapFragment.this.googleMap.addMarker(markerOptions);

                    // Set image for marker
                    if(!mapItem.getIconUrl().isEmpty()) {
                        // Only items with a non-empty icon URL get a custom image and the rest
                        // keep the default marker; getIconUrl must not return null, or the isEmpty
                        // check throws.
                        MyImageParser.urlToMarker(mapItem.getIconUrl(), newMarker);
                    }

                    markers.add(newMarker);
                    markerIdToMapItem.put(newMarker.getId(), mapItem);
                }

                // Set marker click listener for Map
                MapMapFragment.this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    // Returning true consumes the tap, so the map's default marker behaviour
                    // (camera move and info window) does not run; the text views show the title
                    // and snippet instead.
                    @Override
                    public boolean onMarkerClick(final Marker marker) {

                        // Set TextViews of clicked MapItem
                        tv_name.setText(marker.getTitle());
                        tv_short_description.setText(marker.getSnippet());

                        // Change alpha for all markers regardless of currently selected marker status
                        for(Marker markerItem : markers) {
                            // All markers, the tapped one included, drop back to 0.5 first; the
                            // tapped marker is raised to 1 just before returning, so exactly one
                            // is highlighted.
                            markerItem.setAlpha(0.5f);
                        }

                        // The MapItem for this marker, captured by both FAB listeners below.
                        final MapItem mapItem = markerIdToMapItem.get(marker.getId());

                        // Show FABs if needed
                        if(fab_info.getVisibility() == View.GONE) {
                            // The slide-up animation plays only when the FABs are GONE, that is
                            // when this tap reveals them; while they are already visible, taps
                            // only rebind their listeners.
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_up);
                            animation.setInterpolator(new MaterialInterpolator());
                            fab_info.setVisibility(View.VISIBLE);
                            fab_navigate.setVisibility(View.VISIBLE);
                            fab_info.startAnimation(animation);
                            fab_navigate.startAnimation(animation);
                        }

                        // Add OnClick for navigate FAB
                        fab_navigate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Listeners are replaced on every tap, so both FABs act on the
                                // most recently tapped item. The URI is built from the item's
                                // float coordinates, e.g. lat 51.5f and longi -0.12f give
                                // "google.navigation:q=51.5,-0.12".
                                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Float.toString(mapItem.getLat()) + "," + Float.toString(mapItem.getLongi()));
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Limits the intent to the Google Maps app; if that app is not
                                // installed, startActivity throws ActivityNotFoundException, which
                                // is only logged.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                try {
                                    startActivity(mapIntent);
                                } catch (ActivityNotFoundException e) {
                                    MyLog.quickLog("No map app available in MapMapFragment");
                                }
                            }
                        });

                        // Add OnClick for info FAB
                        fab_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), MapItemActivity.class);

                                // Set position of view as position where expansion starts
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // The epicenter extra is sent only on Lollipop and later; on
                                    // older versions MapItemActivity receives none.
                                    int[] viewPosition = new int[2];
                                    // getLocationInWindow gives the FAB's top-left corner, and
                                    // adding half its measured size moves the point to the centre,
                                    // e.g. a 112×112 FAB at (900, 1600) gives (956, 1656).
                                    fab_info.getLocationInWindow(viewPosition);

                                    // Take FAB epicenter from center of view rather than top left
                                    viewPosition[0] += fab_info.getMeasuredWidth() / 2;
                                    viewPosition[1] += fab_info.getMeasuredHeight() / 2;

                                    Point epicenter = new Point(viewPosition[0], viewPosition[1]);
                                    intent.putExtra(MapItemActivity.EXTRA_EPICENTER, epicenter);
                                }

                                // Add intent flags
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // Add extras to intent
                                try {
                                    // Jackson writes the item and the whole MapObject as
                                    // pretty-printed JSON extras; if serialising fails the error
                                    // is only logged and the activity still starts, lacking any
                                    // extra not yet written.
                                    ObjectMapper mapper = new ObjectMapper();

                                    // Convert object to JSON string and pretty print
                                    ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

                                    // Set extra to serialized object
                                    intent.putExtra("mapItemString", writer.writeValueAsString(mapItem));
                                    intent.putExtra("mapObjectString", writer.writeValueAsString(mapObject));

                                } catch (Exception e) {
                                    Log.e("JSON Error MapItem", e.toString());
                                }

                                // Start activity
                                getActivity().startActivity(intent);
                            }
                        });

                        // Set alpha of selected marker
                        marker.setAlpha(1f);

                        // We have handled our onMarkerClick
                        return true;
                    }
                });
            }
        });


    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        // The MapView is destroyed together with the fragment's view, since each new view builds a
        // fresh MapView through initMap.
        mapView.onDestroy();
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Encodes the MapObject with Gson under the "mapObject" key that onCreate reads back; the
     * arguments bundle survives fragment recreation.
     */
    public static MapMapFragment newInstance(MapObject mapObject) {
        MapMapFragment mapMapFragment = new MapMapFragment();
        Bundle args = new Bundle();
        args.putString("mapObject", new Gson().toJson(mapObject, MapObject.class));
        mapMapFragment.setArguments(args);

        return mapMapFragment;
    }

}
