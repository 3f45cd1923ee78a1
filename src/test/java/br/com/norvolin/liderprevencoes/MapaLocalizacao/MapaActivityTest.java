/*
 * Drives the map screen and the address search screen together under Robolectric, with the
 * GeocoderDeTeste shadow answering geocoder lookups and a simulated GPS location. The map's button
 * starts the search for a result, and the test hands that result back to the map itself. Work the
 * screens post only runs when the main looper is idled, so each check on geocoded text follows an
 * idle().
 */
package br.com.norvolin.liderprevencoes.MapaLocalizacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.norvolin.liderprevencoes.R;

/** The map shows where the device is; an address searched by name goes back to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderDeTeste.class)
public class MapaActivityTest {

    @Before
    public void iniciar() {
        // ENDERECOS is static and outlives a test, so it is emptied first; otherwise every test
        // would register the same addresses again.
        GeocoderDeTeste.ENDERECOS.clear();
        GeocoderDeTeste.endereco("Rua da Bahia", "1000", "Centro", -19.9210, -43.9380);
        GeocoderDeTeste.endereco("Avenida Afonso Pena", "1500", "Funcionários", -19.9320, -43.9290);
        // The location is 0.0001 degree off the first address in both latitude and longitude,
        // which is why the map's first label is that address.
        GeocoderDeTeste.ligarGps(-19.9211, -43.9381);
    }

    @Test
    public void enderecoBuscadoVoltaAoMapa() {
        MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rua da Bahia, 1000 - Centro Belo Horizonte/MG - CEP: 30130-000", mapa.labelEndereco.getText().toString());

        mapa.findViewById(R.id.botaoOutroEndereco).performClick();
        // This intent both builds the search screen and identifies the reply in receiveResult
        // below, so the same object must be used for both.
        Intent pedido = shadowOf(mapa).getNextStartedActivityForResult().intent;
        LocalizarEnderecoActivity busca = Robolectric.buildActivity(LocalizarEnderecoActivity.class, pedido).setup().get();
        // Submitting "afonso" matches only the second registered address, so the list must hold
        // one row.
        busca.minhaSearchView.setQuery("afonso", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, busca.listaEnderecos.getAdapter().getCount());
        busca.listaEnderecos.performItemClick(null, 0, 0);

        // Robolectric does not route a result between separately built activities, so the search's
        // result code and data are handed to the map here.
        shadowOf(mapa).receiveResult(pedido, shadowOf(busca).getResultCode(), shadowOf(busca).getResultIntent());
        assertEquals("Avenida Afonso Pena, 1500 - Funcionários - Belo Horizonte/MG - CEP: 30130-000",
                mapa.labelEndereco.getText().toString());
        assertEquals("Avenida Afonso Pena", mapa.mGoogleMap.getMarkers().get(0).getTitle());
    }

    @Test
    public void buscaMostraAvisoEnquantoProcura() {
        LocalizarEnderecoActivity busca = Robolectric.buildActivity(LocalizarEnderecoActivity.class).setup().get();
        busca.minhaSearchView.setQuery("afonso", true);
        // Checked before the looper runs: the wait dialog must appear as the query is submitted
        // and close only through posted work.
        assertTrue(busca.progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(busca.progress.isShowing());
        assertEquals(1, busca.listaEnderecos.getAdapter().getCount());
    }

    @Test
    public void gpsVoltaDepoisDaPausa() {
        // Pausing and resuming before the location arrives means the marker changes only if the
        // screen listens for locations again on resume.
        MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class).setup().pause().resume().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-19.9320);
        fix.setLongitude(-43.9290);
        shadowOf((LocationManager) mapa.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Avenida Afonso Pena", mapa.mGoogleMap.getMarkers().get(0).getTitle());
    }
}
