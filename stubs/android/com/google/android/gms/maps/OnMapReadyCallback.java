// Stand-in for the Google Maps API (Play services cannot run here): callback that receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
