/*
 * Walks through the details screen of the first invoice: the shown value, due date and payable
 * line, then the copy, view and email actions. The copy is checked on the clipboard, the view
 * through the activity the app started, and the email through RotasFinanceiro.emailsEnviados. An
 * empty destination address must be refused with a toast and must send nothing more.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.SegundaViaLib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.RotasFinanceiro;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.financeirolib.TesteFinanceiro;

public class SegundaViaDetalhesActivityTest extends TesteFinanceiro {

    @Test
    public void detalhesCopiaVisualizaEEnviaPorEmail() {
        SegundaViaDetalhesActivity tela = abrirFatura(abrir(0, R.id.recyclerViewFaturas), 0).get();
        View raiz = tela.getWindow().getDecorView();
        String linha = "34191.79001 01043.510047 91020.150008 1 93210000018990";
        assertEquals("R$ 189,90", texto(raiz, R.id.txtValor));
        assertEquals("10/01/2027", texto(raiz, R.id.txtDataVencimento));
        assertEquals(linha, texto(raiz, R.id.txtCodigoBarras));
        // The pay button is visible for this invoice because it is open.
        assertEquals(View.VISIBLE, tela.findViewById(R.id.botaoPagar).getVisibility());

        tela.findViewById(R.id.botaoCopiarCodigo).performClick();
        ClipboardManager clipboard = (ClipboardManager) tela.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts on the clipboard the same line shown on screen.
        assertEquals(linha, clipboard.getText().toString());

        tela.findViewById(R.id.botaoVisualizarFatura).performClick();
        // View starts an activity whose data is the invoice's PDF on the local backend.
        assertEquals("http://127.0.0.1:18089/boletos/7001.pdf",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        tela.findViewById(R.id.botaoEnviarEmailFatura).performClick();
        TesteApp.aguardar(() -> RotasFinanceiro.emailsEnviados.size() == 1);
        // Polled, because the toast only follows the backend's reply.
        TesteApp.aguardar(() -> "Fatura enviada para maria@exemplo.local.".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) tela.findViewById(R.id.txtEmailDestino)).setText("");
        tela.findViewById(R.id.botaoEnviarEmailFatura).performClick();
        assertEquals("Favor informar um email de destino", ShadowToast.getTextOfLatestToast());
        // Still one email, since the empty address stopped the second send.
        assertEquals(1, RotasFinanceiro.emailsEnviados.size());
    }
}
