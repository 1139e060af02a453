/*
 * Shows a map centred on the device's last known location. onCreateView inflates the layout into
 * rootView. onViewCreated then calls init, which binds the MapView and asks for the map
 * asynchronously, and passes the saved state to the MapView's own onCreate. Each later lifecycle
 * callback (resume, pause, destroy, low memory) is forwarded to the MapView.
 */
package gg.allabex.app.main.base.locator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import gg.allabex.app.R;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.main.location.LocationModel;
import gg.allabex.app.main.location.MyLocation;

public class LocatorFragment extends CoreObjectFragment {
    @InjectView(R.id.mv_locator) MapView mv_locator;

    /**
     * Depends on rootView, so it must run after onCreateView has stored the inflated layout.
     */
    protected void init() {
        // ButterKnife view injection
        ButterKnife.inject(this, rootView);

        // The callback runs once the map is ready. It hides the my-location button, centres the
        // camera on the last known location, then zooms to 14.
        mv_locator.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Expects getLastKnownLocation to return a location; its latitude and longitude
                // are read without a check.
                MyLocation bestLocation = LocationModel.getLastKnownLocation();
                LatLng latLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // A separate camera move after centring; zoomTo keeps the centre just set.
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView for init to bind from. attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_locator_core_object, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        mv_locator.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls (resume, pause, destroy, low memory) forwarded to it
        // to manage its map.
        mv_locator.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment's super call, the reverse of onResume, where super
        // runs first.
        mv_locator.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mv_locator.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mv_locator.onLowMemory();
    }

}
