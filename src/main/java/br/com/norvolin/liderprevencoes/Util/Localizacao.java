/*
 * Tracks the device position through the platform LocationManager and turns it into an address for
 * the screen that created it. The constructor casts its context to LocalicacaoListiner and, when a
 * location permission is granted, registers this object for network and GPS updates. Each update
 * or provider status change stores the fix, reverse-geocodes it through getEndereco and pushes the
 * result to AtualizarMapa. The cached location field is shared by the getters, getDistanciaEntre
 * and getEndereco, and stopGPS ends the updates.
 */
package br.com.norvolin.liderprevencoes.Util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class Localizacao extends Service implements LocationListener {

    private final Context _context;
    private LocalicacaoListiner localicacaoListiner;
    boolean gpsAtivo = false;
    boolean internetAtiva = false;
    boolean obteveLocalizacao = false;
    Location location;
    double latitude;
    double longitude;
    /**
     * Units follow requestLocationUpdates: updates need at least 10 meters of movement and 5000 ms
     * (5 s) between them.
     */
    private static long DISTANCIA_MINIMA_UPDATES = 10;
    private static long TEMPO_MINIMO_UPDATES = 5000;
    protected LocationManager locationManager;
    ClasseEndereco enderecoEncontrado;

    public Localizacao(Context _context) {
        this._context = _context;
        // The context must implement LocalicacaoListiner, or this cast throws ClassCastException
        // before any permission check.
        localicacaoListiner = (LocalicacaoListiner) _context;
        // Updates start only if fine or coarse location is granted; with neither, the object has
        // no location and the getters return 0.0.
        if (ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getLocalizacao();
    }

    public Location getLocalizacao() {
        try {
            locationManager = (LocationManager) _context.getSystemService(LOCATION_SERVICE);
            // A device without a GPS provider would throw here and skip the network provider.
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);
            gpsAtivo = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            internetAtiva = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsAtivo || internetAtiva) {

                // Set once a provider is enabled, even if no last-known fix exists yet.
                this.obteveLocalizacao = true;
                if (internetAtiva) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);
                    if (locationManager != null) {
                        Location ultimaLocalizacao = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // A null last-known fix keeps any earlier location instead of clearing it.
                        location = ultimaLocalizacao == null ? this.location : ultimaLocalizacao;
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // GPS is read after network, so a non-null GPS last-known fix replaces the network
                // one.
                if (gpsAtivo) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);

                    if (locationManager != null) {
                        Location ultimaLocalizacao = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        location = ultimaLocalizacao == null ? this.location : ultimaLocalizacao;
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Null when no provider is enabled or neither provider has a cached fix.
        return location;
    }

    public void stopGPS() {
        if (locationManager != null) {
            if (ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.removeUpdates(Localizacao.this);
        }
    }

    /**
     * Refreshes the cached value from the latest fix; otherwise it returns the last stored value,
     * 0.0 if there never was one.
     */
    public double getLatitude() {

        if (this.location != null) {
            latitude = this.location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (this.location != null) {
            longitude = this.location.getLongitude();
        }
        return longitude;
    }

    public String getDistanciaEntre(double latitudetDestino, double longitudeDestino){

        // The provider string is only a label; the point exists just to feed distanceTo.
        Location localDestino = new Location("destino");

        localDestino.setLatitude(latitudetDestino);
        localDestino.setLongitude(longitudeDestino);

        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(2);
        f.setMinimumFractionDigits(2);
        f.setMaximumIntegerDigits(5);
        f.setRoundingMode(RoundingMode.HALF_UP);

        // distanceTo gives meters, and dividing by 1000 gives kilometers with exactly two
        // decimals, rounded half-up. For example, 12345.6 m becomes 12.3456 km and prints as
        // 12.35, with the separator of the default locale. Without a fix the result is "0".
        String distancia = location != null ? f.format(location.distanceTo(localDestino) / 1000) : "0";

        // Every distance query also ends location updates, so onLocationChanged stops firing until
        // getLocalizacao registers again.
        stopGPS();

        return distancia;
    }

    /**
     * Returns an empty ClasseEndereco when there is no fix or no geocoder result, and null only
     * when the lookup throws IOException.
     */
    public ClasseEndereco getEndereco() {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(_context, Locale.getDefault());
        enderecoEncontrado = new ClasseEndereco();

        try {
            if(location != null) {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Only one result is requested, so the loop body runs at most once.
                if (addresses.size() == 1) {
                    for (int i = 0; i < addresses.size(); i++) {
                        enderecoEncontrado.setLogradouro(addresses.get(i).getThoroughfare());
                        enderecoEncontrado.setNumero(addresses.get(i).getSubThoroughfare());
                        enderecoEncontrado.setBairro(addresses.get(i).getSubLocality());
                        enderecoEncontrado.setCidade(addresses.get(i).getLocality());
                        // When the geocoder gives no locality, the sub-admin area is used as the
                        // city.
                        if(enderecoEncontrado.getCidade() == null)
                            enderecoEncontrado.setCidade(addresses.get(i).getSubAdminArea());
                        enderecoEncontrado.setEstados(addresses.get(i).getAdminArea());
                        enderecoEncontrado.setCep(addresses.get(i).getPostalCode());
                        enderecoEncontrado.setPais(addresses.get(i).getCountryCode());
                        enderecoEncontrado.setLatitude(addresses.get(i).getLatitude());
                        enderecoEncontrado.setLongitude(addresses.get(i).getLongitude());
                    }
                }
            }
            return enderecoEncontrado;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // Each new fix triggers a reverse-geocode and a listener call, and the listener receives
        // null if geocoding failed.
        localicacaoListiner.AtualizarMapa(getEndereco());
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Re-sends the address for the current fix on a status change, without a new location.
        localicacaoListiner.AtualizarMapa(getEndereco());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound.
        return null;
    }


    public interface LocalicacaoListiner {
        public void AtualizarMapa(ClasseEndereco endereco);
    }
}
