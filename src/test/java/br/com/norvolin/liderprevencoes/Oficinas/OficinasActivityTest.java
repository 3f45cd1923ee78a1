/*
 * Tests the workshop list and workshop details screens against the test backend, logged in as a
 * member and with the device placed by posicionarAparelho(). abrir() runs before each test and
 * leaves tela and lista pointing at the list once both rows are laid out, so tests read rows
 * directly. The details screen is built from the intent the list starts, and stars, badges and
 * photos are checked both on visible rows and on view holders rebound by hand. posicionarAparelho,
 * lista and texto are public and static because the branch screen tests reuse them.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.SlidingTabLayout;

/** Workshops: list with distances and stars, rating, details tab and photos tab. */
@RunWith(RobolectricTestRunner.class)
public class OficinasActivityTest {

    /**
     * Set by abrir() before each test; lista already holds the two workshop rows.
     */
    private RecyclerView lista;
    private OficinasActivity tela;

    /** Grants the location permission and puts the device at (lat, lng) through the host's location manager. */
    public static void posicionarAparelho(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Callers run this before creating the screen, so permission and location are in place
        // when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(lat);
        local.setLongitude(lng);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the location is simulated, so the location is
        // reported through an enabled provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(local);
    }

    /** A RecyclerView once the reply has filled it with n rows. */
    public static RecyclerView lista(View raiz, int id, int n) {
        RecyclerView lista = raiz.findViewById(id);
        // getChildCount counts laid-out row views, not adapter items, so this waits until n rows
        // are bound on screen; a null adapter means the reply has not been applied yet.
        TesteApp.aguardar(() -> lista.getAdapter() != null && lista.getChildCount() == n);
        return lista;
    }

    public static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean acesa(View card, int estrela) {
        // Compares the resource the star's drawable was created from; any drawable other than
        // icone_estrela_on counts as unlit.
        return shadowOf(((ImageButton) card.findViewById(estrela)).getDrawable()).getCreatedFromResId() == R.drawable.icone_estrela_on;
    }

    @Before
    public void abrir() throws Exception {
        // Order matters: the backend must be up and the member logged in before the screen asks
        // for workshops, and the device placed before distances are shown.
        TesteApp.iniciarBackend();
        TesteApp.entrar("11122233344", "senha123");
        posicionarAparelho(-19.9320, -43.9380);
        tela = Robolectric.setupActivity(OficinasActivity.class);
        lista = lista(tela.getWindow().getDecorView(), R.id.cardList, 2);
    }

    @Test
    public void listaComDistanciaEEstrelasDoAssociado() {
        View primeira = lista.getChildAt(0);
        assertEquals("Auto Center Savassi", texto(primeira, R.id.txtNomeOficina));
        // 0.62 km matches the straight-line distance from the device (-19.9320, -43.9380) to this
        // workshop's route point (-19.935, -43.933): about 0.33 km north-south and 0.52 km
        // east-west.
        assertEquals("0.62 km", texto(primeira, R.id.txtDistancia));
        // Star 2 lit and star 3 unlit pins the member's stored rating for this workshop at two.
        assertEquals(true, acesa(primeira, R.id.btnEstrela2));
        assertEquals(false, acesa(primeira, R.id.btnEstrela3));
        View segunda = lista.getChildAt(1);
        assertEquals("Funilaria Pampulha\nPintura e Reparos", texto(segunda, R.id.txtNomeOficina));
        assertEquals("9.57 km", texto(segunda, R.id.txtDistancia));
        // The second workshop hides the accredited badge, which the recycled-row test below relies
        // on.
        assertEquals(View.GONE, segunda.findViewById(R.id.imagemOficinaCredenciada).getVisibility());
        assertEquals(false, acesa(segunda, R.id.btnEstrela1));
    }

    @Test
    public void avaliacaoApareceNaListaRecarregada() {
        // The reload installs a new adapter, so comparing identity with the old one tells the
        // reloaded list apart from the list that already had two rows.
        RecyclerView.Adapter<?> anterior = lista.getAdapter();
        // Tapping the fourth star opens a confirmation dialog; the rating goes out when its
        // positive button is pressed.
        lista.getChildAt(1).findViewById(R.id.btnEstrela4).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TesteApp.aguardar(() -> lista.getAdapter() != anterior && lista.getChildCount() == 2);
        View segunda = lista.getChildAt(1);
        assertEquals(true, acesa(segunda, R.id.btnEstrela4));
        assertEquals(false, acesa(segunda, R.id.btnEstrela5));
    }

    /** Taps the first workshop and opens the screen it asks for. */
    private OficinasDetalhesActivity abrirDetalhes() {
        lista.getChildAt(0).findViewById(R.id.linhaItemOficina).performClick();
        // The row click starts the details screen, and the started intent carries the workshop
        // that screen shows.
        Intent pedido = shadowOf(tela).getNextStartedActivity();
        OficinasDetalhesActivity detalhes = Robolectric.buildActivity(OficinasDetalhesActivity.class, pedido).setup().get();
        // The details view is filled after creation, so the test waits until the map view exists.
        TesteApp.aguardar(() -> detalhes.findViewById(R.id.mapView) != null);
        return detalhes;
    }

    @Test
    public void abaDetalhesComRotaTelefoneEMapa() {
        OficinasDetalhesActivity detalhes = abrirDetalhes();
        View raiz = detalhes.getWindow().getDecorView();
        assertEquals("Mecânica geral", texto(raiz, R.id.txtDescricaoCurtaOficina));

        raiz.findViewById(R.id.botaoRotas).performClick();
        // The route targets the workshop's coordinates, the same point the map marker is checked
        // against below.
        assertEquals("google.navigation:q=-19.935,-43.933", shadowOf(detalhes).getNextStartedActivity().getDataString());
        raiz.findViewById(R.id.botaoTelefone2Oficina).performClick();
        Intent discar = shadowOf(detalhes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:31988887777", discar.getAction() + " " + discar.getDataString());

        // A one-element array lets the callback store the map, since a lambda cannot assign a
        // local variable.
        GoogleMap[] mapa = new GoogleMap[1];
        ((MapView) raiz.findViewById(R.id.mapView)).getMapAsync(m -> mapa[0] = m);
        TesteApp.aguardar(() -> mapa[0] != null);
        MarkerOptions marcador = mapa[0].getMarkers().get(0);
        assertEquals("Auto Center Savassi", marcador.getTitle());
        assertEquals(-43.933, marcador.getPosition().longitude, 1e-9);
        assertEquals(16f, mapa[0].getCamera().zoom, 0f);
    }

    @Test
    public void linhaRecicladaApagaEstrelasEMostraFotoDaOficina() {
        // One holder is bound to row 0, then row 1, then row 0 again: row 0 lights stars and shows
        // the badge while row 1 does neither, so each bind must set both states instead of keeping
        // the previous row's.
        RecyclerView.ViewHolder linha = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(linha, 0);
        lista.getAdapter().bindViewHolder(linha, 1);
        assertEquals(false, acesa(linha.itemView, R.id.btnEstrela1));
        lista.getAdapter().bindViewHolder(linha, 0);
        assertEquals(View.VISIBLE, linha.itemView.findViewById(R.id.imagemOficinaCredenciada).getVisibility());
    }

    @Test
    public void detalhesSemDescricaoPreenchemOsDemaisCampos() {
        // The workshop has no description and only Telefone1, so the screen must still fill the
        // address and hide the second phone line.
        Intent pedido = new Intent(tela, OficinasDetalhesActivity.class).putExtra("oficina", new Gson().fromJson(
                "{\"Id\": 11, \"CodigoAssociacao\": 1, \"Nome\": \"Sem Descrição\", \"Endereco\": \"Rua A, 1\", \"Telefone1\": \"3132221111\"}",
                ClasseOficinas.class));
        OficinasDetalhesActivity detalhes = Robolectric.buildActivity(OficinasDetalhesActivity.class, pedido).setup().get();
        TesteApp.aguardar(() -> detalhes.findViewById(R.id.mapView) != null);
        View raiz = detalhes.getWindow().getDecorView();
        assertEquals("Rua A, 1", texto(raiz, R.id.txtEnderecoOficina));
        assertEquals(View.GONE, raiz.findViewById(R.id.botaoTelefone2Linha).getVisibility());
    }

    @Test
    public void fotosChegamComATelaPausada() {
        lista.getChildAt(0).findViewById(R.id.linhaItemOficina).performClick();
        ActivityController<OficinasDetalhesActivity> detalhes = Robolectric.buildActivity(
                OficinasDetalhesActivity.class, shadowOf(tela).getNextStartedActivity());
        // The photos reply must reach the list while the screen is paused; the wait counts adapter
        // items rather than child views, so it does not depend on layout.
        TesteApp.abrirPausada(detalhes);
        RecyclerView fotos = detalhes.get().findViewById(R.id.cardList);
        TesteApp.aguardar(() -> fotos.getAdapter() != null && fotos.getAdapter().getItemCount() == 2);
    }

    @Test
    public void abaPortifolioComFotosDosSinistros() {
        View raiz = abrirDetalhes().getWindow().getDecorView();
        SlidingTabLayout abas = raiz.findViewById(R.id.tabs);
        // The tab strip's first child holds one view per tab; index 1 is the photos tab.
        View abaFotos = ((android.view.ViewGroup) abas.getChildAt(0)).getChildAt(1);
        assertEquals("Portifólio", ((TextView) abaFotos).getText().toString());
        abaFotos.performClick();
        assertEquals(1, ((ViewPager) raiz.findViewById(R.id.viewPager)).getCurrentItem());
        // The details screen also names its photos list cardList, so the shared helper finds it
        // and waits for two rows.
        RecyclerView fotos = lista(raiz, R.id.cardList, 2);
        assertEquals("Data: 10/05/2023", texto(fotos.getChildAt(0), R.id.txtDataSinistro));
        assertEquals("Descrição: Reparo de porta traseira", texto(fotos.getChildAt(1), R.id.txtDescricaoSinistro));
        // The second claim has a before photo but no after photo.
        assertEquals(View.VISIBLE, fotos.getChildAt(1).findViewById(R.id.imagemAntes).getVisibility());
        assertEquals(View.GONE, fotos.getChildAt(1).findViewById(R.id.imagemDepois).getVisibility());
    }

    @Test
    public void linhaRecicladaMostraFotoDepoisDoSinistro() {
        View raiz = abrirDetalhes().getWindow().getDecorView();
        RecyclerView fotos = raiz.findViewById(R.id.cardList);
        TesteApp.aguardar(() -> fotos.getAdapter() != null && fotos.getAdapter().getItemCount() == 2);
        // Binding row 1 first hides imagemDepois; rebinding row 0 must show it again.
        RecyclerView.ViewHolder linha = fotos.getAdapter().createViewHolder(fotos, 0);
        fotos.getAdapter().bindViewHolder(linha, 1);
        fotos.getAdapter().bindViewHolder(linha, 0);
        assertEquals(View.VISIBLE, linha.itemView.findViewById(R.id.imagemDepois).getVisibility());
    }

    @Test
    public void listaChegaComATelaPausada() {
        // abrirPausada returns the controller, so the screen can be destroyed at the end.
        ActivityController<OficinasActivity> controle = TesteApp.abrirPausada(Robolectric.buildActivity(OficinasActivity.class));
        RecyclerView oficinas = controle.get().findViewById(R.id.cardList);
        TesteApp.aguardar(() -> oficinas.getAdapter() != null && oficinas.getAdapter().getItemCount() == 2);
        controle.destroy();
    }
}
