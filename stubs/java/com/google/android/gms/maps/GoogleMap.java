// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, not served at a
// support-library version): the map a MapView hands out. It keeps the camera, markers, polygons,
// listeners and the open info window; its MapView draws them and turns touches into clicks.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<Marker>();
    final List<PolygonOptions> polygons = new ArrayList<PolygonOptions>();
    private int nextMarkerId = 0;
    LatLng target = new LatLng(0, 0);
    float zoom = MIN_ZOOM;
    boolean myLocationEnabled = false;

    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    View infoWindowView;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, mapView.getResources().getDisplayMetrics().density,
                mapView.getWidth(), mapView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + (nextMarkerId++), options);
        if (marker.getPosition() == null) throw new IllegalArgumentException("no position is specified");
        markers.add(marker);
        redraw();
        return marker;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
        redraw();
    }

    /** Removes every marker and polygon and closes the info window. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
        polygons.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** The move is applied at once; the move and idle listeners hear of it on the next loop. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Throws SecurityException unless fine or coarse location permission is granted. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        redraw();
    }

    boolean hasLocationPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return mapView.getContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || mapView.getContext().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Redraws the MapView; Marker calls it when it changes. Safe from any thread. */
    public void redraw() {
        mapView.postInvalidate();
    }

    /** The marker whose info window is open, or null; used by Marker.isInfoWindowShown. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Closes the open info window, if any; used by Marker.hideInfoWindow. */
    public void hideInfoWindow() {
        if (infoWindowView != null) mapView.removeView(infoWindowView);
        infoWindowView = null;
        infoWindowMarker = null;
    }

    void applyCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        mapView.requestLayout();
        redraw();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
                if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Centres on the bounds; when the view has a size, zooms so they fill it minus the padding. */
    private void fitBounds(LatLngBounds bounds, int padding) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        target = Projection.fromMercator((west + east) / 2, (north + south) / 2);

        int width = mapView.getWidth() - 2 * padding;
        int height = mapView.getHeight() - 2 * padding;
        if (width <= 0 || height <= 0) return;
        double world = Math.min(east > west ? width / (east - west) : Double.MAX_VALUE,
                south > north ? height / (south - north) : Double.MAX_VALUE);
        float density = mapView.getResources().getDisplayMetrics().density;
        float fitted = (float) (Math.log(world / (256.0 * density)) / Math.log(2));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fitted));
    }

    void cameraMovedByUser() {
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    void cameraIdleAfterUser() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /** A tap on a marker: its listener may consume it, otherwise centre on it and open its window. */
    void markerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        applyCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        showInfoWindow(marker);
    }

    /** A tap on empty map closes the info window and reaches the map click listener. */
    void mapTapped(LatLng latLng) {
        hideInfoWindow();
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (marker.getTitle() == null) return;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            TextView text = new TextView(mapView.getContext());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        infoWindowMarker = marker;
        infoWindowView = view;
        mapView.addView(view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
    }
}
