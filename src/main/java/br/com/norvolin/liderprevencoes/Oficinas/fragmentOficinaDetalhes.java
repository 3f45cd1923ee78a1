/*
 * Shows one workshop's details on a page. The ClasseOficinas passed to novaInstancia is stored in
 * the fragment arguments and read back in onCreateView. preencherDadosTela then writes it into the
 * text and image views, and a map marks its location. Click listeners read the same _oficina field
 * to open the dialer, the route and a photo pop-up. The MapView does not follow the lifecycle on
 * its own, so onCreateView calls its onCreate, and onResume, onDestroy and onLowMemory pass their
 * events on.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.PopUp.PopUpActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class fragmentOficinaDetalhes extends Fragment  {

    private Button botaoRotas;
    private GoogleMap mGoogleMap;
    private MapView mapView;
    /**
     * Set only inside the getMapAsync callback, once the map is ready; it stays null until then.
     */
    private GoogleMap map;

    private TextView txtNomeOficina;
    private TextView txtDescricaoOficina;
    private TextView txtDescricaoCurtaOficina;
    private TextView txtEnderecoOficina;
    private ImageView imagemOficina;

    private TextView txtEmailOficina;
    private LinearLayout botaoTelefone1Linha;
    private TextView botaoTelefone1Oficina;
    private LinearLayout botaoTelefone2Linha;
    private TextView botaoTelefone2Oficina;


    private ClasseOficinas _oficina;
    Globals globals;


    /**
     * Stores the workshop in the arguments Bundle under the key "Oficina", which onCreateView
     * reads back. Arguments are kept when the system recreates the fragment. Returns null if
     * building the Bundle throws.
     */
    public static fragmentOficinaDetalhes novaInstancia(ClasseOficinas oficina) {
        try {
            fragmentOficinaDetalhes fragment = new fragmentOficinaDetalhes();

            Bundle args = new Bundle();
            args.putSerializable("Oficina", oficina);
            fragment.setArguments(args);

            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wires the views, listeners and map for the workshop in the arguments. Any exception is
     * printed and the method returns null, so the fragment then has no view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        try {
            View v = inflater.inflate(
                    R.layout.fragment_oficina_detalhes, container, false);


            txtNomeOficina = v.findViewById(R.id.txtNomeOficina);
            txtDescricaoOficina = v.findViewById(R.id.txtDescricaoOficina);
            txtDescricaoCurtaOficina = v.findViewById(R.id.txtDescricaoCurtaOficina);
            txtEnderecoOficina = v.findViewById(R.id.txtEnderecoOficina);
            imagemOficina = v.findViewById(R.id.imagemOficinaCredenciada);

            txtEmailOficina = v.findViewById(R.id.txtEmailOficina);
            botaoTelefone1Linha = v.findViewById(R.id.botaoTelefone1Linha);
            botaoTelefone1Oficina = v.findViewById(R.id.botaoTelefone1Oficina);
            botaoTelefone2Linha = v.findViewById(R.id.botaoTelefone2Linha);
            botaoTelefone2Oficina = v.findViewById(R.id.botaoTelefone2Oficina);

            _oficina = (ClasseOficinas) getArguments().getSerializable("Oficina");

            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed. For example, Telefone1 "3333-4444" gives the URI
            // "tel:3333-4444".
            botaoTelefone1Oficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _oficina.getTelefone1()));
                    startActivity(intent);
                }
            });

            botaoTelefone2Oficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _oficina.getTelefone2()));
                    startActivity(intent);
                }
            });

            // preencherDadosTela reads the phone numbers from the _oficina field rather than its
            // parameter, so the field must be assigned before this call.
            preencherDadosTela(_oficina);

            imagemOficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (_oficina.getFoto() != null) {
                        Intent myIntent = new Intent(getContext(), PopUpActivity.class);

                        myIntent.putExtra("imagem", _oficina.getFoto().toString());

                        startActivity(myIntent);
                    }
                }
            });

            botaoRotas = v.findViewById(R.id.botaoRotas);
            botaoRotas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a navigation URI from the coordinates. Latitude -23.5 and longitude
                    // -46.6 give "google.navigation:q=-23.5,-46.6", which a maps app that handles
                    // this scheme opens as directions to that point.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + _oficina.getLatitude() + "," + _oficina.getLongitude()));
                    startActivity(intent);
                }
            });


            mapView = v.findViewById(R.id.mapView);
            // The MapView must receive onCreate with the saved state before getMapAsync and before
            // it is shown.
            mapView.onCreate(savedInstanceState);

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    map = mMap;

                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.isMyLocationEnabled();

                    // Places a marker at the workshop, titled with its name, then animates the
                    // camera to it at zoom level 16.
                    LatLng localOficina = new LatLng(_oficina.getLatitude(), _oficina.getLongitude());
                    map.addMarker(new MarkerOptions().position(localOficina).title(_oficina.getNome()));


                    MapsInitializer.initialize(getActivity());


                    CameraUpdate cameraOficina = CameraUpdateFactory.newLatLngZoom(localOficina, 16);
                    map.animateCamera(cameraOficina);


                }
            });

            return v;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * mapView is resumed before the fragment's own onResume. The other two overrides call super
     * first and then forward the event.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Every step shares one try block. A failure, for example in decoding the photo, skips all the
     * steps after it and shows a failure toast.
     */
    private void preencherDadosTela(ClasseOficinas oficina) {
        try {
            txtNomeOficina.setText(oficina.getNome());
            // Html.fromHtml throws on null, so a missing description is shown empty.
            txtDescricaoCurtaOficina.setText(Html.fromHtml(oficina.getDescricaoCurta() == null ? "" : oficina.getDescricaoCurta()));
            txtDescricaoOficina.setText(Html.fromHtml(oficina.getDescricao() == null ? "" : oficina.getDescricao()));
            txtEnderecoOficina.setText(oficina.getEndereco());
            txtEmailOficina.setText(oficina.getEmail());
            // The only caller passes the _oficina field itself, so the parameter and the field are
            // the same object here.
            botaoTelefone1Oficina.setText(_oficina.getTelefone1());
            botaoTelefone2Oficina.setText(_oficina.getTelefone2());

            // The first phone row is hidden only when its number is null, while the second is also
            // hidden when its number is empty. An empty Telefone1 leaves its row shown with a
            // blank button.
            if (_oficina.getTelefone1() == null) {
                botaoTelefone1Linha.setVisibility(View.GONE);
            }

            if (_oficina.getTelefone2() == null || _oficina.getTelefone2().isEmpty()) {
                botaoTelefone2Linha.setVisibility(View.GONE);
            }
            
            if (oficina.getFoto() != null) {
                // Foto holds the image as Base64 text, which is decoded to bytes and then to a
                // Bitmap. If BitmapFactory cannot decode the bytes it returns null and the view
                // shows no image.
                byte[] imageBytes = Base64.decode(oficina.getFoto(), Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                imagemOficina.setImageBitmap(decodedImage);
            }
            else
            {
                imagemOficina.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Toast.makeText(getContext(), "Ocorreu uma falha", Toast.LENGTH_SHORT).show();
        }
    }



}
