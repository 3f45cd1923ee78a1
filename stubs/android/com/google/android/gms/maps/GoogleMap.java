// Stand-in for the Google Maps API (Play services cannot run here): a map that keeps the markers and camera it is given.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final FrameLayout view;
    private final Context context;
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(Context context) {
        this.context = context;
        view = new FrameLayout(context);
        // the map's own "My Location" button: it works while the layer and the button are enabled
        Button myLocation = new Button(context);
        myLocation.setContentDescription("My Location");
        myLocation.setOnClickListener(v -> {
            if (myLocationEnabled && uiSettings.isMyLocationButtonEnabled() && myLocationButtonClickListener != null) {
                myLocationButtonClickListener.onMyLocationButtonClick();
            }
        });
        view.addView(myLocation);
    }

    FrameLayout getView() {
        return view;
    }

    /** Hands the map to the callback on the main thread, after the caller returns, as the real map does. */
    void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(this));
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /** Like the real map, turning the layer on without a location permission throws SecurityException. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The markers on the map, in the order they were added (read by tests). */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The last camera move, or null before any (read by tests). */
    public CameraUpdate getCamera() {
        return camera;
    }
}
