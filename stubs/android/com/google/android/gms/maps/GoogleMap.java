// Stand-in for the Google Maps API (Play services cannot run here): a map that keeps the markers and camera it is given.
package com.google.android.gms.maps;

import android.content.Context;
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
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(Context context) {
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

    public void setMyLocationEnabled(boolean enabled) {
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
