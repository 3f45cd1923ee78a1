/*
 * Tracks the device position through LocationManager, registering this object as the update
 * listener. It exposes the held fix as coordinates, as a distance in kilometres to a given point,
 * or as a geocoded address text. The constructor starts tracking only when fine or coarse
 * permission is granted. getLocalizacao takes the last known fix from each enabled provider, and
 * GPS wins because it is read second; onLocationChanged then replaces the fix as updates arrive.
 * getDistanciaEntre calls stopGPS after measuring, so later readings use the last fix held.
 */
package br.com.norvolin.modulofinanceiro.util;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Although declared a Service, it is built directly with a Context, and onBind returns null.
 */
public class Localizacao extends Service implements LocationListener {
    private final Context _context;
    /**
     * Request code passed to requestPermissions; the Activity's permission-result callback
     * receives the same value.
     */
    static final int LOCATION_CODE = 3;
    private LocalicacaoListiner localicacaoListiner;

    // Flag para o status da Internet
    boolean internetAtiva = false;

    // flag para o status do GPS
    boolean gpsAtivo = false;

    /**
     * Set to true once any provider is enabled, even before a fix exists.
     */
    boolean obteveLocalizacao = false;

    Location location;
    double latitude;
    double longitude;

    // A distancia minima para as atualizações
    static long DISTANCIA_MINIMA_UPDATES = 10;

    // O tempo minimo entre as atualizacoes
    static long TEMPO_MINIMO_UPDATES = 1000 * 5;

    protected LocationManager locationManager;

    public Localizacao(Context context) {
        this._context = context;
        if (ContextCompat.checkSelfPermission(_context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(_context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)
        {
            getLocalizacao();
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so access is assumed. If the check throws,
     * the method returns false.
     */
    public boolean verificarPermissaoDeLocalizacaoFina(Activity activity){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        boolean permissao = false;
        try {
            if (currentapiVersion < Build.VERSION_CODES.M) {
                permissao = true;
            }
            else if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                permissao = true;
            } else {
                permissao = false;
            }
        }catch (Exception ignored){ }

        return permissao;
    }

    /**
     * Sends a request only when fine location is denied; the user's answer arrives later through
     * the Activity, so nothing is returned here.
     */
    public void obterPermissaoDeLocalizacaoFina(Activity activity){
        try {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion < Build.VERSION_CODES.M) {
                return;
            }

            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_DENIED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_CODE);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Any exception inside, including a SecurityException from the provider calls, is caught and
     * printed; the currently held location, possibly null, is returned.
     */
    public Location getLocalizacao() throws SecurityException {
        try {
            locationManager = (LocationManager) _context
                    .getSystemService(LOCATION_SERVICE);

            // Com apenas a permissão aproximada, o GPS recusa a inscrição (antes do Android 12) e o
            // provedor de rede não seria mais consultado
            if (ContextCompat.checkSelfPermission(_context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        TEMPO_MINIMO_UPDATES,
                        DISTANCIA_MINIMA_UPDATES, this);
            }

            // Pegar status do GPS
            gpsAtivo = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Obter status da Internet
            internetAtiva = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, only the registration above may stay active, and
            // location keeps its earlier value.
            if (!gpsAtivo && !internetAtiva) {
                // Sem provedor de serviço disponível
            } else {
                this.obteveLocalizacao = true;

                // The network fix is read first, so a GPS fix read afterwards overwrites it when
                // both are enabled.
                if (internetAtiva) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            TEMPO_MINIMO_UPDATES,
                            DISTANCIA_MINIMA_UPDATES, this);

                    if (locationManager != null) {
                        Location ultimaLocalizacao = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        // Mantém a localização anterior se não houver uma conhecida
                        if (ultimaLocalizacao != null)
                            location = ultimaLocalizacao;

                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }

                // Se o GPS estiver ativo, use as coordenadas de serviço GPS
                if (gpsAtivo) {
                    // Registering the same listener again for GPS replaces the earlier GPS request
                    // instead of adding a second one.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            TEMPO_MINIMO_UPDATES,
                            DISTANCIA_MINIMA_UPDATES, this);

                    if (locationManager != null) {
                        Location ultimaLocalizacao = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (ultimaLocalizacao != null)
                            location = ultimaLocalizacao;

                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public void stopGPS() {
        // Updates are removed only while a location permission is still granted; otherwise the
        // registration is left in place.
        if (locationManager != null) {
            if (ContextCompat.checkSelfPermission(_context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(_context,
                            Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED)
            {
                locationManager.removeUpdates(Localizacao.this);
            }else{
                return;
            }

        }
    }

    /**
     * Refreshes the cached value from the current fix; with no fix yet it returns 0.0 or the last
     * cached value.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        // retorna longitude
        return longitude;
    }

    public String getDistanciaEntre(double latitude, double longitude){
        Location referencia = new Location("destino");
        referencia.setLatitude(latitude);
        referencia.setLongitude(longitude);
        String retorno="0";
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumIntegerDigits(5);
        nf.setRoundingMode(RoundingMode.HALF_UP);

        if(location!=null){
           // distanceTo gives metres, and dividing by 1000 gives km. For example, 12345 m becomes
           // 12.345, which rounds half-up to two decimals, "12.35", with the separator taken from
           // the default locale.
           retorno = nf.format(location.distanceTo(referencia)/1000);
        }

        // Stops updates after every call, so later distances are measured from this same fix
        // unless tracking is started again.
        stopGPS();
        return retorno;

    }

    /**
     * Returns null when there is no fix, when the geocoder finds no address, or on IOException. At
     * most one result is requested.
     */
    public String getEndereco ()
    {
        Geocoder geocoder = new Geocoder(_context, Locale.getDefault());

        String ret = null;
        List<Address> addresses = null;
        try {
            if (location!= null)
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            else return  ret;
            if (addresses.size() == 1) {
                ret = addresses.get(0).toString();
            }
        }catch (IOException except)
        {
            except.printStackTrace();
        }

        return ret;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update replaces the held fix, which every getter and getDistanciaEntre read.
        this.location = location;
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Callback contract that receives an address string; the class holds a field of this type.
     */
    public interface LocalicacaoListiner
    {
        void AtualizarMapa(String endereco);
    }
}
