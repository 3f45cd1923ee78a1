/*
 * Drives the card screen through a logged-in member's plate spinner. Picking an inactive vehicle
 * raises a toast and blocks card generation, while an active one makes the generate button start
 * the viewer activity. The started intent is then replayed into VisualizarCartaoActivity to check
 * that each field on the card comes from the logged-in member and the chosen vehicle.
 */
package br.com.norvolin.liderprevencoes.CartaoVirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartaoVirtualTest {

    /**
     * Reads the text of a view by id; it casts, so the id must name a TextView in that activity's
     * layout.
     */
    private static String texto(android.app.Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void cartaoDoVeiculoAtivoEVeiculoInativoRecusado() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.entrar("11122233344", "senha123");
        // Clears activities started before this point, so the later getNextStartedActivity checks
        // see only what the generate button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GerarCartaoActivity tela = Robolectric.buildActivity(GerarCartaoActivity.class).setup().visible().get();
        Spinner placas = tela.findViewById(R.id.txtPlacasVeiculos);

        placas.setSelection(2); // XYZ9K87, INATIVO
        TesteApp.aguardar(() -> "Veículo selecionado encontra-se INATIVO!".equals(ShadowToast.getTextOfLatestToast()));
        tela.findViewById(R.id.botaoGerarCartao).performClick();
        assertEquals("Selecione um veiculo.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tela).getNextStartedActivity());

        placas.setSelection(1); // ABC1D23, ATIVO
        // Drains the main looper so the spinner's selection handler has run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        tela.findViewById(R.id.botaoGerarCartao).performClick();
        Intent cartao = shadowOf(tela).getNextStartedActivity();
        VisualizarCartaoActivity visualizar = Robolectric.buildActivity(VisualizarCartaoActivity.class, cartao).setup().get();
        assertEquals("Maria da Silva", texto(visualizar, R.id.txtAssociado));
        assertEquals("11122233344", texto(visualizar, R.id.txtCpf));
        assertEquals("ABC1D23", texto(visualizar, R.id.txtPlaca));
        assertEquals("ARGO DRIVE 1.0", texto(visualizar, R.id.txtModelo));
        assertEquals("15/03/2020", texto(visualizar, R.id.txtAtivacao));
        assertEquals("4521", texto(visualizar, R.id.txtMatricula));
    }
}
