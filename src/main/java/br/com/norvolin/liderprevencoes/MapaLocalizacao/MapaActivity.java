/*
 * Shows a map centred on the device's GPS position, labels it with the resolved address, and
 * returns the chosen ClasseEndereco as JSON with result code 1. onResume drives setup through
 * verificarGps: permission, GPS-enabled check, then one Localizacao and one async map request.
 * AtualizarMapa, the Localizacao.LocalicacaoListiner callback, stores the address it receives and
 * redraws through setUpMap. The user can instead open LocalizarEnderecoActivity; its pick arrives
 * in onActivityResult, replaces enderecoSelecionado and sets enderecoBuscado so GPS updates are
 * not restarted.
 */
package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

public class MapaActivity extends AppCompatActivity implements Localizacao.LocalicacaoListiner {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int ACCESS_LOCATION = 1;
    Localizacao localizacao;
    GoogleMap mGoogleMap;

    /**
     * Last centre drawn on the map, from either the GPS position or a searched address.
     */
    Double latitude;
    Double longitude;

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.botaoUsarEsteEndereco)
    Button botaoUsarEsteEndereco;

    @BindView(R.id.botaoOutroEndereco)
    RelativeLayout botaoOutroEndereco;

    @BindView(R.id.txtEndereco1)
    TextView labelEndereco;

    Gson gson;
    /**
     * Address the confirm button returns; while it is null the button only shows a wait toast.
     */
    ClasseEndereco enderecoSelecionado;
    /** True once an address picked in LocalizarEnderecoActivity is shown. */
    boolean enderecoBuscado;

    AlertDialog mNoGpsDialog;
    /**
     * Zoom level shared by every camera move; starts at 15 and the my-location button raises it to
     * at most 19.
     */
    int zoomCamera = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_mapa);

        gson = new Gson();
    }


    /**
     * Stops GPS updates while in the background. onResume runs verificarGps again, which builds a
     * new Localizacao when none exists, or else restarts its updates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (localizacao != null) {
            localizacao.stopGPS();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        verificarGps();
    }

    /**
     * Order matters: permission first, then the GPS provider, then Localizacao and the map are
     * created once; later calls restart the GPS updates, unless a searched address is shown.
     * Without permission a request is started and the work continues in
     * onRequestPermissionsResult.
     */
    public void verificarGps() {
        if (getLocationPermission(null)) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createNoGpsDialog();
            } else {
                // Dismisses a dialog left from an earlier resume once the user has turned GPS on
                // in settings.
                if (mNoGpsDialog != null)
                    mNoGpsDialog.dismiss();
                if (localizacao == null) {
                    localizacao = new Localizacao(this);
                    setUpMapIfNeeded();
                } else if (!enderecoBuscado) {
                    // Restarts the updates that onPause stopped, unless an address picked in the
                    // search is shown, which a new fix would replace.
                    localizacao.getLocalizacao();
                }
            }
        }
    }

    /**
     * The guard keeps repeated onResume calls from stacking dialogs. "Ativar" opens the location
     * settings, and coming back resumes the activity so verificarGps runs again; "Cancelar" closes
     * the screen.
     */
    private void createNoGpsDialog() {
        if (mNoGpsDialog != null && mNoGpsDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mNoGpsDialog = builder.setMessage("O Serviço de Localização está desativado. Deseja ativar agora?")
                .setPositiveButton("Ativar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).create();
        mNoGpsDialog.show();
    }

    /**
     * Below API 23 (M) location permission is granted at install, so it returns true at once.
     * Otherwise it returns false after starting a request, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean getLocationPermission(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION);
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION:
                // One result is expected because one permission was requested; on grant the setup
                // that verificarGps would do runs here, on denial the screen closes with a toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    localizacao = new Localizacao(this);
                    setUpMapIfNeeded();
                } else {
                    Toast.makeText(this, "Para utilizar esta funcionalidade, é necessário permitir que o aplicativo acesse a sua localização", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
     * The map arrives asynchronously, so mGoogleMap stays null until onMapReady; a setUpMap before
     * that ends in its catch and shows the failure toast.
     */
    private void setUpMapIfNeeded() {
        try {

            //Solicita o mapa para o fragmento
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;
                    // This call needs the location permission, which both callers of
                    // setUpMapIfNeeded have obtained first.
                    mGoogleMap.setMyLocationEnabled(true);
                    // Returning true consumes the click, so the map's own re-centering does not
                    // run; instead each tap raises the zoom one step up to 19 (15, 16, 17, 18, 19)
                    // and setUpMap redraws at the current position.
                    mGoogleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                        @Override
                        public boolean onMyLocationButtonClick() {
                            if (zoomCamera <= 18) {
                                zoomCamera = zoomCamera + 1;
                            }

                            setUpMap();
                            return true;
                        }
                    });

                    setUpMap();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from localizacao: one marker titled with the street, an animated camera move at
     * zoomCamera, and the address label; it also overwrites enderecoSelecionado with localizacao's
     * address. Any exception on the way, such as a null map or address, shows one toast instead.
     */
    private void setUpMap() {

        try {
            latitude = localizacao.getLatitude();
            longitude = localizacao.getLongitude();

            //Cria uma "coordenada" -> latitude e longitude
            LatLng latLng = new LatLng(latitude, longitude);

            //Cria uma câmera -> ponto + zoom
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, zoomCamera);
            MarkerOptions options = new MarkerOptions().position(latLng).title(localizacao.getEndereco().getLogradouro());
            // Clearing first leaves a single marker across redraws.
            mGoogleMap.clear();
            mGoogleMap.addMarker(options);
            mGoogleMap.animateCamera(center);

            enderecoSelecionado = localizacao.getEndereco();
            labelEndereco.setText(enderecoSelecionado.getLogradouro() + ", " + enderecoSelecionado.getNumero()
                    + " - " + enderecoSelecionado.getBairro() + " " + enderecoSelecionado.getCidade() + "/" + enderecoSelecionado.getEstados() + " - CEP: " + enderecoSelecionado.getCep());

        } catch (Exception e) {
            Toast.makeText(this, "Falha ao obter endereço! Reinicie o seu dispositivo e verifique se o serviço de localização está ativo!", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.botaoUsarEsteEndereco)
    public void botaoMinhaLocalizacaoClick() {
        // The dialog quotes the label text, so the user confirms what is displayed; on yes GPS is
        // stopped before finishing with code 1.
        if (enderecoSelecionado != null) {
            new AlertDialog.Builder(this)
                    .setTitle("Alerta")
                    .setMessage("Deseja utilizar o endereço: " + labelEndereco.getText())
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            Intent i = new Intent();
                            i.putExtra("endereco", gson.toJson(enderecoSelecionado));
                            setResult(1, i);
                            localizacao.stopGPS();
                            finish();
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        } else
            Toast.makeText(this, "Aguarde o carregamento do endereço", Toast.LENGTH_LONG).show();
    }

    /**
     * Both the image button and the layout open the search; request code 0 is not checked on
     * return, only the result code.
     */
    @OnClick({R.id.imageButton, R.id.botaoOutroEndereco})
    public void botaoOutroEndereco() {
        Intent myIntent = new Intent(this, LocalizarEnderecoActivity.class);
        this.startActivityForResult(myIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only code 1, set by LocalizarEnderecoActivity on a pick, is handled; its back button
        // leaves the canceled result. This runs before onResume, so enderecoBuscado is already
        // true when verificarGps decides whether to restart GPS updates.
        if (resultCode == 1) {

            // The extra was stored as a JSON String, which is Serializable, so toString yields the
            // JSON again for Gson.
            enderecoSelecionado = gson.fromJson(data.getSerializableExtra("endereco").toString(), ClasseEndereco.class);
            enderecoBuscado = true;

            latitude = enderecoSelecionado.getLatitude();
            longitude = enderecoSelecionado.getLongitude();

            labelEndereco.setText(enderecoSelecionado.getLogradouro() + ", " + enderecoSelecionado.getNumero()
                    + " - " + enderecoSelecionado.getBairro() + " - " + enderecoSelecionado.getCidade()
                    + "/" + enderecoSelecionado.getEstados() + " - CEP: " + enderecoSelecionado.getCep());

            //Cria uma "coordenada" -> latitude e longitude
            LatLng latLng = new LatLng(latitude, longitude);

            //Cria uma câmera -> ponto + zoom
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, zoomCamera);
            MarkerOptions options = new MarkerOptions().position(latLng).title(enderecoSelecionado.getLogradouro());
            mGoogleMap.clear();

            mGoogleMap.addMarker(options);
            // Jumps straight to the point, without the animation that setUpMap uses.
            mGoogleMap.moveCamera(center);
        }
    }

    /**
     * Stops GPS updates before finishing; no result is set, so the caller sees a cancel.
     */
    @OnClick({R.id.botaoVoltar})
    public void botaoVoltar() {
        if (localizacao != null)
            localizacao.stopGPS();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the address and redraws, though setUpMap then replaces enderecoSelecionado with
     * localizacao.getEndereco().
     */
    @Override
    public void AtualizarMapa(ClasseEndereco classeEndereco) {
        enderecoSelecionado = classeEndereco;
        setUpMap();
    }
}
