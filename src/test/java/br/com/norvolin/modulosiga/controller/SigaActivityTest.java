/*
 * Runs the SIGA screen under Robolectric and checks what a signed-in member sees: two plates in
 * the spinner, and three events listed for the first plate, ABC1D23. The setup does the login and
 * the first search, and it leaves the screen resumed with the event rows laid out for every test.
 * Each test then clicks or reads those rows: the text and status colour of each row, the details
 * screen with its history that the first event opens, and the alert that the third event shows
 * instead of opening a screen. A separate test opens a second screen and leaves it paused, then
 * checks that the plates still arrive.
 */
package br.com.norvolin.modulosiga.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.norvolin.TesteApp;
import br.com.norvolin.modulosiga.R;

@RunWith(RobolectricTestRunner.class)
public class SigaActivityTest {
    private org.robolectric.android.controller.ActivityController<SigaActivity> controle;
    private SigaActivity tela;
    private RecyclerView eventos;

    /** The SIGA login fills the member's plates; searching the first lists its events. */
    @Before
    public void buscarEventosDaPrimeiraPlaca() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.guardarAssociacao();
        TesteApp.entrar("11122233344", "senha123");
        controle = Robolectric.buildActivity(SigaActivity.class).setup();
        tela = controle.get();
        // Clears any activity started during setup, so peekNextStartedActivity only sees what a
        // test's own click starts; the dialog test relies on it still being null afterwards.
        shadowOf(tela).clearNextStartedActivities();
        Spinner placas = tela.findViewById(R.id.spinnerSelecaoPlacas);
        // Waits until the spinner holds both plates instead of reading it right after setup, and
        // the first plate is expected to be the one already selected.
        TesteApp.aguardar(() -> placas.getCount() == 2);
        assertEquals("ABC1D23", placas.getSelectedItem());
        tela.findViewById(R.id.botaoBuscarEventos).performClick();
        eventos = tela.findViewById(R.id.recyclerListaProtocolos);
        // All three rows must be laid out, because the tests read positions 0 to 2 through
        // getChildAt, which only covers rows that are on screen.
        TesteApp.aguardar(() -> eventos.getChildCount() == 3);
    }

    /** The bus outlives the test: the screen leaves it as it does when closed. */
    @org.junit.After
    public void fechar() {
        controle.pause().stop().destroy();
    }

    @Test
    public void eventosDaPlacaComACorDaSituacao() {
        // The expected order is not by date: the row dated 10/03/2024 comes before 02/11/2023 and
        // 05/01/2024, and each status has its own colour.
        linha(0, "240310", "10/03/2024", "ABERTO", R.color.vermelho);
        linha(1, "231102", "02/11/2023", "FINALIZADO", R.color.verde);
        linha(2, "240105", "05/01/2024", "EM ANALISE", R.color.laranja);
    }

    @Test
    public void eventoAbreSeuHistorico() {
        eventos.getChildAt(0).performClick();
        // The start may come after the click returns, so the test waits for it. Robolectric does
        // not launch started activities itself, so the details screen is built from the captured
        // Intent.
        TesteApp.aguardar(() -> shadowOf(tela).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tela).getNextStartedActivity();
        DetalhesEventoActivity detalhes = Robolectric.buildActivity(DetalhesEventoActivity.class, intent).setup().get();
        assertEquals("240310", texto(detalhes, R.id.txtProtocolo));
        assertEquals("Maria da Silva", texto(detalhes, R.id.txtAssociado));
        assertEquals("FIAT ARGO DRIVE 1.0", texto(detalhes, R.id.txtVeiculo));
        RecyclerView historico = detalhes.findViewById(R.id.recyclerListaHistorico);
        // Only two history rows need to be laid out to read row 1, but the adapter must still
        // report all three entries; that row's executor text keeps a leading space.
        TesteApp.aguardar(() -> historico.getChildCount() >= 2);
        assertEquals(3, historico.getAdapter().getItemCount());
        assertEquals(" Oficina Central", ((TextView) historico.getChildAt(1).findViewById(R.id.txtExecutadoPor)).getText().toString());
    }

    @Test
    public void protocoloSemDadosMostraODialogo() {
        eventos.getChildAt(2).performClick();
        TesteApp.aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // The message joins the third event's protocol, 240105, directly with the plate ABC1D23.
        assertTrue(((TextView) dialogo.findViewById(android.R.id.message)).getText().toString().contains("240105ABC1D23"));
        assertTrue(shadowOf(tela).peekNextStartedActivity() == null);
    }

    /**
     * Reads one laid-out row. cor is a colour resource id, turned into a colour value through the
     * screen's resources before it is compared with the row's current text colour.
     */
    private void linha(int posicao, String protocolo, String data, String situacao, int cor) {
        android.view.View linha = eventos.getChildAt(posicao);
        assertEquals(protocolo, ((TextView) linha.findViewById(R.id.txtProtocolo)).getText().toString());
        assertEquals(data, ((TextView) linha.findViewById(R.id.txtDataAbertura)).getText().toString());
        TextView txtSituacao = linha.findViewById(R.id.txtSituacao);
        assertEquals(situacao, txtSituacao.getText().toString());
        assertEquals(tela.getResources().getColor(cor), txtSituacao.getCurrentTextColor());
    }

    private static String texto(android.app.Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void placasChegamComATelaPausada() {
        // This second screen is separate from the one setup opened, which stays open. It is
        // destroyed at the end without being stopped first.
        org.robolectric.android.controller.ActivityController<SigaActivity> pausada =
                TesteApp.abrirPausada(Robolectric.buildActivity(SigaActivity.class));
        Spinner placas = pausada.get().findViewById(R.id.spinnerSelecaoPlacas);
        TesteApp.aguardar(() -> placas.getCount() == 2);
        pausada.destroy();
    }
}
