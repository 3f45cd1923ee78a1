// Stand-in for the Google Maps API (Play services cannot run here): a fragment holding a stand-in map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().getView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        map().deliver(callback);
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(requireContext());
        }
        return map;
    }
}
