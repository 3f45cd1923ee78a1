/*
 * Shows a list of ClasseFilial entries as markers on a Google map and centres the camera on the
 * device's position. The list travels through fragment arguments: novaInstancia serializes it into
 * a Bundle, and onCreateView reads it back before asking the nested SupportMapFragment for its
 * map. Only when the map arrives asynchronously does setUpMap add the markers and move the camera,
 * so the list and map fields must both be set, in that order, before it runs. Each step catches
 * and prints its own exceptions; on failure the factory or the view returns null.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.List;

public class fragmentOndeEstamosMapa extends Fragment {

    GoogleMap mGoogleMap;
    List<ClasseFilial> _listaOndeEstamos;

    public static fragmentOndeEstamosMapa novaInstancia(List<ClasseFilial> _listaOndeEstamos){
        try{
            fragmentOndeEstamosMapa newFragment = new fragmentOndeEstamosMapa();
            Bundle args = new Bundle();
            // The list must really be Serializable; if the cast fails, the exception is caught and
            // the factory returns null.
            args.putSerializable("listaOndeEstamos", (Serializable)_listaOndeEstamos);
            newFragment.setArguments(args);
            return newFragment;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View vw =  inflater.inflate(R.layout.fragment_onde_estamos_mapa, container, false);
            // The list is read from the arguments, which survive when the system recreates the
            // fragment. It has to be read before setUpMapIfNeeded so it is ready when the map
            // callback fires.
            _listaOndeEstamos = (List<ClasseFilial>)getArguments().getSerializable("listaOndeEstamos");
            setUpMapIfNeeded();
            return vw;
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    private void setUpMapIfNeeded() {
        try {
            // The map fragment is looked up through the child manager because it lives inside this
            // fragment's inflated layout. If it is absent, smf is null, and the resulting
            // exception is caught and printed.
            SupportMapFragment smf =   (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.mapFragment);

            smf.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;
                    // Enabling the my-location layer needs location permission to be granted at
                    // runtime, since the call throws without it; then only the markers are shown.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        mGoogleMap.setMyLocationEnabled(true);
                    // setUpMap is called here, not from onCreateView, because mGoogleMap stays
                    // null until this callback delivers it.
                    setUpMap();
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }


    private void setUpMap() {
        try {
            // Adds one marker per entry, titled with getNome. With an empty list the map has no
            // markers, but the camera still moves.
            for (int i = 0; i < _listaOndeEstamos.size(); i++) {
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(_listaOndeEstamos.get(i).getLatitude(), _listaOndeEstamos.get(i).getLongitude()))
                        .title(_listaOndeEstamos.get(i).getNome()));
            }
            Localizacao localizacao = new Localizacao(getActivity());

            // A zero in either coordinate counts as no fix. For example, latitude 0 with longitude
            // -46 still takes the fallback with zoom 2.
            Double latitude = localizacao.getLatitude();
            Double longitude = localizacao.getLongitude();
            int nivelZoom = 10;
            // No location available: fall back to a wide default view
            if (latitude == 0 || longitude == 0){
                latitude = -14.963516;
                longitude = -48.058884;
                nivelZoom = 2;
            }
            // With a real fix, the camera centres on it at zoom 10; otherwise it uses the fallback
            // point at zoom 2. moveCamera jumps there without animation.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), nivelZoom);
            mGoogleMap.moveCamera(update);
            // The tracker is stopped once its single reading has been used for the camera.
            localizacao.stopGPS();
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
