/*
 * Tests the branch list screen, its map tab and the branch details screen against the test
 * backend. abrir() places the device before creating the screen, so the list shows distances and
 * the map centres on the device; localizacaoRecusadaMostraAviso and
 * mapaSemPermissaoMostraAsFiliais open the screen without a granted location. Details screens are
 * built from the intent a tapped row starts or from a ClasseFilial parsed with Gson, and maps are
 * read through getMapAsync into a one-element holder.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static br.com.norvolin.liderprevencoes.Oficinas.OficinasActivityTest.texto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.Oficinas.OficinasActivityTest;
import br.com.norvolin.liderprevencoes.R;

import java.util.Arrays;

/** Branches ("Onde estamos"): list and map tabs, branch details, refused location permission. */
@RunWith(RobolectricTestRunner.class)
public class OndeEstamosActivityTest {

    @Before
    public void iniciar() throws Exception {
        // Only the backend is started; no member logs in here.
        TesteApp.iniciarBackend();
    }

    private OndeEstamosActivity abrir() {
        OficinasActivityTest.posicionarAparelho(-19.9320, -43.9380);
        return Robolectric.setupActivity(OndeEstamosActivity.class);
    }

    @Test
    public void listaComDistanciasEMapaComMarcadores() {
        OndeEstamosActivity tela = abrir();
        View raiz = tela.getWindow().getDecorView();
        RecyclerView lista = OficinasActivityTest.lista(raiz, R.id.recyclerListaOndeEstamos, 2);
        assertEquals("Sede Belo Horizonte", texto(lista.getChildAt(0), R.id.txtNomeFilial));
        // Distances print with two decimals and " km"; the second branch is the farther of the
        // two.
        assertEquals("0.88 km", texto(lista.getChildAt(0), R.id.txtDistancia));
        assertEquals("12.14 km", texto(lista.getChildAt(1), R.id.txtDistancia));

        ((ViewGroup) ((ViewGroup) raiz.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) raiz.findViewById(R.id.viewPager)).getCurrentItem());
        // The map tab is picked out by type among the activity's fragments.
        Fragment abaMapa = tela.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof fragmentOndeEstamosMapa).findFirst().get();
        SupportMapFragment mapaFragmento = (SupportMapFragment) abaMapa.getChildFragmentManager().findFragmentById(R.id.mapFragment);
        GoogleMap[] mapa = new GoogleMap[1];
        mapaFragmento.getMapAsync(m -> mapa[0] = m);
        TesteApp.aguardar(() -> mapa[0] != null);
        assertEquals(2, mapa[0].getMarkers().size());
        assertEquals("Filial Contagem", mapa[0].getMarkers().get(1).getTitle());
        // The camera centres on the device latitude set in abrir(), at zoom 10, not on a branch.
        assertEquals(-19.9320, mapa[0].getCamera().target.latitude, 1e-9);
        assertEquals(10f, mapa[0].getCamera().zoom, 0f);
    }

    @Test
    public void detalheDaFilialComTelefones() {
        OndeEstamosActivity tela = abrir();
        RecyclerView lista = OficinasActivityTest.lista(tela.getWindow().getDecorView(), R.id.recyclerListaOndeEstamos, 2);
        lista.getChildAt(0).findViewById(R.id.linhaItemOndeEstamos).performClick();
        Intent pedido = shadowOf(tela).getNextStartedActivity();
        OndeEstamosDetalheActivity detalhe = Robolectric.buildActivity(OndeEstamosDetalheActivity.class, pedido).setup().get();
        View raiz = detalhe.getWindow().getDecorView();
        assertEquals("Av. Afonso Pena, 1500 - Centro, Belo Horizonte/MG", texto(raiz, R.id.textoEndereco));
        assertEquals(View.VISIBLE, raiz.findViewById(R.id.botaoTelefone2Linha).getVisibility());
        assertEquals(View.GONE, raiz.findViewById(R.id.botaoTelefone3Linha).getVisibility());
        raiz.findViewById(R.id.botaoTelefone2Filial).performClick();
        Intent discar = shadowOf(detalhe).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:31999990000", discar.getAction() + " " + discar.getDataString());
    }

    @Test
    public void localizacaoRecusadaMostraAviso() {
        OndeEstamosActivity tela = Robolectric.setupActivity(OndeEstamosActivity.class);
        // With no permission granted, creating the screen requests fine location.
        String[] pedidas = shadowOf(tela).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, pedidas[0]);
        // Robolectric does not answer permission requests, so the denial is delivered by calling
        // the callback with request code 1.
        tela.onRequestPermissionsResult(1, pedidas, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("O serviço de Localização é necessário para essa funcionalidade!", ShadowToast.getTextOfLatestToast());
        // On denial the pager is left without an adapter, so no tab is built.
        assertNull(((ViewPager) tela.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void detalheDaFilialSemDescricao() {
        Intent pedido = new Intent(RuntimeEnvironment.getApplication(), OndeEstamosDetalheActivity.class).putExtra("OndeEstamos",
                new Gson().fromJson("{\"Nome\": \"Filial\", \"Endereco\": \"Rua B, 2\", \"Telefone1\": \"3130001000\"}", ClasseFilial.class));
        View raiz = Robolectric.buildActivity(OndeEstamosDetalheActivity.class, pedido).setup().get().getWindow().getDecorView();
        assertEquals("Rua B, 2", texto(raiz, R.id.textoEndereco));
        assertEquals(View.GONE, raiz.findViewById(R.id.botaoTelefone2Linha).getVisibility());
    }

    @Test
    public void mapaSemPermissaoMostraAsFiliais() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OndeEstamosActivity tela = Robolectric.setupActivity(OndeEstamosActivity.class);
        // The map tab is built directly with one branch, skipping the list request.
        fragmentOndeEstamosMapa abaMapa = fragmentOndeEstamosMapa.novaInstancia(Arrays.asList(new Gson().fromJson(
                "[{\"Nome\": \"Sede\", \"Latitude\": -19.9245, \"Longitude\": -43.9352}]", ClasseFilial[].class)));
        // commitNow attaches the fragment synchronously, so its child map fragment can be looked
        // up on the next lines.
        tela.getSupportFragmentManager().beginTransaction().add(android.R.id.content, abaMapa).commitNow();
        GoogleMap[] mapa = new GoogleMap[1];
        ((SupportMapFragment) abaMapa.getChildFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> mapa[0] = m);
        TesteApp.aguardar(() -> mapa[0] != null);
        // The branch marker is drawn even though location is denied.
        assertEquals("Sede", mapa[0].getMarkers().get(0).getTitle());
    }
}
