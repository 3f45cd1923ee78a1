/*
 * Tests the promotion screen against the test backend after TestePedidos logs the member in: an
 * empty answer is refused with a toast, and a filled one is sent with the member's stored name and
 * address and closes the screen. The second test pauses the screen while the send is in flight to
 * check that the wait dialog still closes.
 */
package br.com.norvolin.liderprevencoes.Promocao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.RotasSolicitacoes;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.TestePedidos;

/** A member's promotion entry, prefilled from the stored member, reaches the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PromocaoActivityTest {

    @Before
    public void iniciar() throws Exception {
        TestePedidos.iniciar("11122233344", "senha123");
    }

    private static void enviar(PromocaoActivity tela) {
        tela.findViewById(R.id.botaoEnviarPromocao).performClick();
        // Idling lets the toast or the posted send run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void participacaoNaPromocao() {
        PromocaoActivity tela = Robolectric.setupActivity(PromocaoActivity.class);
        enviar(tela);
        // Nothing is sent while the answer is empty.
        assertEquals("Favor preencher a RESPOSTA", ShadowToast.getTextOfLatestToast());

        tela.txtRespostaPromocao.setText("Pelo atendimento rápido");
        enviar(tela);
        TesteApp.aguardar(tela::isFinishing);
        // RECEBIDAS keeps the bodies the backend received, by route; entry 0 is this screen's
        // send.
        JsonObject promocao = RotasSolicitacoes.RECEBIDAS.get("Promocao").get(0).getAsJsonObject();
        assertEquals("Pelo atendimento rápido", promocao.get("Resposta").getAsString());
        assertEquals(tela.getString(R.string.pergunta_promocao), promocao.get("Pergunta").getAsString());
        assertEquals("Maria da Silva", promocao.get("NomeAssociado").getAsString());
        assertEquals("Rua dos Ipês", promocao.get("Logradouro").getAsString());
        assertEquals("30140-000", promocao.get("Cep").getAsString());
    }

    @Test
    public void respostaComATelaPausadaFechaOAguarde() {
        ActivityController<PromocaoActivity> controle = Robolectric.buildActivity(PromocaoActivity.class).setup();
        PromocaoActivity tela = controle.get();
        tela.txtRespostaPromocao.setText("Pelo preço");
        tela.findViewById(R.id.botaoEnviarPromocao).performClick();
        // Pausing right after the click, before the reply, checks that the reply still finishes
        // the screen and dismisses the dialog while paused.
        controle.pause();
        TesteApp.aguardar(tela::isFinishing);
        assertFalse(tela.progress.isShowing());
    }
}
