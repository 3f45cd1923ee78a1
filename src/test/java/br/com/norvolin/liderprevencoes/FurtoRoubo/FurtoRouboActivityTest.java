/*
 * Exercises the theft and robbery notice screen for a logged-in member. The history loads with one
 * earlier notice, and sending is refused until a plate, map location and reference are given. A
 * confirmed notice then appears as a second history row. The map step opens MapaActivity from the
 * screen's request, confirms its address dialog and feeds its result back, with GeocoderDeTeste
 * answering the address lookups.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.MapaLocalizacao.GeocoderDeTeste;
import br.com.norvolin.liderprevencoes.MapaLocalizacao.MapaActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.TestePedidos;

/** A notice for an active vehicle, with its place picked on the map, shows in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderDeTeste.class)
public class FurtoRouboActivityTest {
    private FurtoRouboActivity tela;

    /**
     * Each test logs in and waits for the history adapter, which is set only once the earlier
     * notices have loaded.
     */
    @Before
    public void iniciar() throws Exception {
        TestePedidos.iniciar("11122233344", "senha123");
        tela = Robolectric.setupActivity(FurtoRouboActivity.class);
        TesteApp.aguardar(() -> historico().getAdapter() != null);
    }

    private RecyclerView historico() {
        return tela.findViewById(R.id.recyclerListaFurtoRoubo);
    }

    /**
     * Drains the looper so the spinner's selection handler, which checks the vehicle's status, has
     * run.
     */
    private void escolherPlaca(int posicao) {
        ((Spinner) tela.findViewById(R.id.spinnerPlacas)).setSelection(posicao);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enviar() {
        tela.findViewById(R.id.botaoEnviarAviso).performClick();
    }

    /**
     * Presses the positive button of the newest dialog and lets its handler run; it is used for
     * the map's address and for the final send.
     */
    private static void confirmar() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void avisoComLocalDoMapaApareceNoHistorico() {
        assertEquals(1, historico().getAdapter().getItemCount());
        escolherPlaca(1);
        enviar();
        assertEquals("Favor buscar sua localização no MAPA", ShadowToast.getTextOfLatestToast());

        // The known address sits a few metres from the GPS fix, so the nearest-address lookup
        // returns it.
        GeocoderDeTeste.endereco("Rua da Bahia", "1000", "Centro", -19.9210, -43.9380);
        GeocoderDeTeste.ligarGps(-19.9211, -43.9381);
        tela.findViewById(R.id.linhaLocalizacao).performClick();
        // The location row starts the map for a result; the same intent is later handed back
        // together with the map's result.
        Intent pedido = shadowOf(tela).getNextStartedActivityForResult().intent;
        MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class, pedido).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mapa.findViewById(R.id.botaoUsarEsteEndereco).performClick();
        confirmar();
        // Delivers the map's result code and intent to the notice screen, as returning from the
        // map would.
        shadowOf(tela).receiveResult(pedido, shadowOf(mapa).getResultCode(), shadowOf(mapa).getResultIntent());
        assertEquals("Rua da Bahia, 1000 - Centro - Belo Horizonte/MG - CEP: 30130-000",
                ((TextView) tela.findViewById(R.id.txtLocalizacao)).getText().toString());
        enviar();
        assertEquals("Favor preencher o campo REFERÊNCIA.", ShadowToast.getTextOfLatestToast());

        ((TextView) tela.findViewById(R.id.txtReferenciaLocal)).setText("Em frente ao banco");
        tela.findViewById(R.id.rbRoubo).performClick();
        enviar();
        confirmar();
        // Two history rows mean the notice was sent and the history reloaded; the pager has also
        // moved to page 1.
        TesteApp.aguardar(() -> historico().getAdapter().getItemCount() == 2);
        assertEquals(1, tela.viewPager.getCurrentItem());
        RecyclerView.Adapter lista = historico().getAdapter();
        // Binds row 1 by hand so the new notice's fields are read even if the list was never laid
        // out.
        RecyclerView.ViewHolder novo = lista.createViewHolder(historico(), 0);
        lista.bindViewHolder(novo, 1);
        assertEquals("Roubo", ((TextView) novo.itemView.findViewById(R.id.txtTipoOcorrencia)).getText());
        assertEquals("Em análise", ((TextView) novo.itemView.findViewById(R.id.txtStatusAssistencia)).getText());
        assertEquals("ABC1D23", ((TextView) novo.itemView.findViewById(R.id.txtVeiculoAssociado)).getText());
    }

    @Test
    public void veiculoInativoERecusado() {
        // Position 2 is an inactive plate; the selection is rejected, so the plate still counts as
        // empty when sending.
        escolherPlaca(2);
        assertTrue(ShadowToast.showedToast("Veículo selecionado encontra-se INATIVO!"));
        enviar();
        assertEquals("Favor preencher o campo PLACA.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historicoChegaComATelaPausada() {
        // Opens the screen paused and checks that the history still arrives with its one row.
        FurtoRouboActivity pausada = TesteApp.abrirPausada(Robolectric.buildActivity(FurtoRouboActivity.class)).get();
        RecyclerView lista = pausada.findViewById(R.id.recyclerListaFurtoRoubo);
        TesteApp.aguardar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 1);
    }
}
