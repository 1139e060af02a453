// Stand-in for com.google.android.gms.maps.MapView (Google Maps SDK, not served at a
// support-library version): a FrameLayout that owns one GoogleMap, draws its polygons, markers and
// the my-location dot on a plain background (no map tiles), pans on drag and turns taps into
// marker and map clicks. As with the real view, the host forwards onCreate/onResume/onPause/onDestroy/
// onLowMemory, and getMapAsync callbacks run on the main thread once onCreate has been called.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the markers, polygons and camera kept by its GoogleMap on each onDraw through a
 * Projection, and takes the my-location dot from the newest LocationManager fix. Every touch is
 * intercepted from child views. A drag past the touch slop pans the camera, and a short tap hits
 * the topmost marker or becomes a map click. Unlike the real MapView, there is no pinch or
 * double-tap zoom, rotation, tilt or fling. onPause does nothing, and onDestroy clears all markers
 * and polygons and drops map callbacks not yet delivered.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private boolean created;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 234, 237));
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (created) deliverMap();
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        deliverMap();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        pendingCallbacks.clear();
        map.clear();
    }

    /** Drops marker images decoded from resources; they are decoded again when drawn. */
    public void onLowMemory() {
        for (Marker marker : map.markers) {
            if (marker.getIcon() != null) marker.getIcon().releaseDecoded();
        }
    }

    private void deliverMap() {
        final List<OnMapReadyCallback> callbacks = new ArrayList<OnMapReadyCallback>(pendingCallbacks);
        pendingCallbacks.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!created) return;
                for (OnMapReadyCallback callback : callbacks) callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
        paint.setAlpha(255);
        for (PolygonOptions polygon : map.polygons) {
            Path path = new Path();
            for (LatLng point : polygon.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            int alpha = Math.round(255 * Math.max(0f, Math.min(1f, marker.getAlpha())));
            Bitmap icon = iconOf(marker);
            paint.setAlpha(alpha);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                float r = 10 * density;
                paint.setColor(Color.rgb(234, 67, 53));
                paint.setAlpha(alpha);
                canvas.drawCircle(p.x, p.y - r, r, paint);
            }
        }

        if (map.myLocationEnabled) {
            Location location = lastKnownLocation();
            if (location != null) {
                Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                paint.setColor(Color.rgb(66, 133, 244));
                canvas.drawCircle(p.x, p.y, 7 * density, paint);
            }
        }
    }

    private Bitmap iconOf(Marker marker) {
        BitmapDescriptor descriptor = marker.getIcon();
        return descriptor == null ? null : descriptor.getBitmap(getResources());
    }

    private Location lastKnownLocation() {
        if (!map.hasLocationPermission()) return null;
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** Places the open info window above its marker. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindowView;
        Marker marker = map.getInfoWindowMarker();
        if (window == null || marker == null) return;
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = iconOf(marker);
        int above = icon != null ? icon.getHeight() : Math.round(20 * density);
        int w = window.getMeasuredWidth();
        int h = window.getMeasuredHeight();
        window.layout(p.x - w / 2, p.y - above - h, p.x - w / 2 + w, p.y - above);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging && map.getUiSettings().isScrollGesturesEnabled()) {
                    Point center = new Point(Math.round(getWidth() / 2f - (event.getX() - lastX)),
                            Math.round(getHeight() / 2f - (event.getY() - lastY)));
                    map.target = map.getProjection().fromScreenLocation(center);
                    requestLayout();
                    invalidate();
                    map.cameraMovedByUser();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.getUiSettings().isScrollGesturesEnabled()) map.cameraIdleAfterUser();
                } else {
                    tap(Math.round(event.getX()), Math.round(event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    /** The topmost marker under the point wins; otherwise it is a map click. */
    private void tap(int x, int y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            int w = icon != null ? icon.getWidth() : Math.round(20 * density);
            int h = icon != null ? icon.getHeight() : Math.round(20 * density);
            if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
                map.markerTapped(marker);
                return;
            }
        }
        map.mapTapped(projection.fromScreenLocation(new Point(x, y)));
    }
}
