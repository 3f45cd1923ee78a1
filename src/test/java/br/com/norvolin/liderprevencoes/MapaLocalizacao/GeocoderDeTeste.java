package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of Geocoder: every Geocoder the app builds looks up ENDERECOS (Robolectric's own
 * shadow keeps a list per Geocoder and has no name lookup on SDK 35).
 */
@Implements(Geocoder.class)
public class GeocoderDeTeste {
    public static final List<Address> ENDERECOS = new ArrayList<>();

    /** Adds a known address. */
    public static void endereco(String rua, String numero, String bairro, double lat, double lon) {
        Address a = new Address(new Locale("pt", "BR"));
        a.setThoroughfare(rua);
        a.setSubThoroughfare(numero);
        a.setSubLocality(bairro);
        a.setLocality("Belo Horizonte");
        a.setAdminArea("MG");
        a.setPostalCode("30130-000");
        a.setLatitude(lat);
        a.setLongitude(lon);
        ENDERECOS.add(a);
    }

    /** Grants the location permission and turns the GPS on with a fix at this point. */
    public static void ligarGps(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The known address nearest to the point. */
    @Implementation
    protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener ouvinte) {
        List<Address> lista = new ArrayList<>();
        float[] distancia = new float[1];
        float menor = Float.MAX_VALUE;
        for (Address a : ENDERECOS) {
            Location.distanceBetween(lat, lon, a.getLatitude(), a.getLongitude(), distancia);
            if (distancia[0] < menor) {
                menor = distancia[0];
                lista.clear();
                lista.add(a);
            }
        }
        ouvinte.onGeocode(lista);
    }

    /** The known addresses whose street contains the name. */
    @Implementation
    protected void getFromLocationName(String nome, int max, double a, double b, double c, double d,
                                       Geocoder.GeocodeListener ouvinte) {
        List<Address> lista = new ArrayList<>();
        for (Address e : ENDERECOS) {
            if (lista.size() < max && e.getThoroughfare().toLowerCase().contains(nome.toLowerCase())) {
                lista.add(e);
            }
        }
        ouvinte.onGeocode(lista);
    }
}
