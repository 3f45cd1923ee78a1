/*
 * Fills the refer-a-friend form for a logged-in member and checks what the backend recorded under
 * "indicacao". This includes the member's prefilled city and the friend's phone with its area code
 * in parentheses. With the stored member cleared, the form leaves the CPF editable and refuses to
 * send without a plate.
 */
package br.com.norvolin.liderprevencoes.IndiqueAmigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.RotasSolicitacoes;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.TestePedidos;
import br.com.norvolin.liderprevencoes.Util.Globals;

/** A member refers a friend for an active vehicle; the member's city comes prefilled. */
@RunWith(RobolectricTestRunner.class)
public class IndiqueUmAmigoTest {

    @Before
    public void iniciar() throws Exception {
        TestePedidos.iniciar("52998224725", "senha789");
    }

    /**
     * Idles before the click so pending spinner selections are applied, and after it so the
     * click's toast or request has started.
     */
    private static void enviar(IndiqueUmAmigo tela) {
        shadowOf(Looper.getMainLooper()).idle();
        tela.findViewById(R.id.botaoEnviarIndicacao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indicacaoDeVeiculoAtivo() {
        IndiqueUmAmigo tela = Robolectric.setupActivity(IndiqueUmAmigo.class);
        assertEquals("Betim", tela.txtCidadeAssociado.getText().toString());
        tela.spinnerEstadoAssociado.setSelection(13);
        // Position 1 of the member's plates is the plate the body later reports.
        tela.txtPlacaBeneficiada.setSelection(1);
        tela.txtNomeAmigo.setText("Pedro Lima");
        enviar(tela);
        assertEquals("Favor preencher o campo TELEFONE AMIGO", ShadowToast.getTextOfLatestToast());

        tela.txtTelefoneAmigo.setText("31955554444");
        enviar(tela);
        // The screen finishes only after sending, so the body is in RECEBIDAS by the time it is
        // read.
        TesteApp.aguardar(tela::isFinishing);
        JsonObject indicacao = RotasSolicitacoes.RECEBIDAS.get("indicacao").get(0).getAsJsonObject();
        assertEquals("QWE2R34", indicacao.get("PlacaVeiculoAssociado").getAsString());
        assertEquals("Betim", indicacao.get("CidadeAssociado").getAsString());
        assertEquals("MG", indicacao.get("EstadoAssociado").getAsString());
        assertEquals("Pedro Lima", indicacao.get("NomeAmigo").getAsString());
        assertEquals("(31)955554444", indicacao.get("TelefoneAmigo").getAsString());
    }

    @Test
    public void semAssociadoGuardadoATelaAbreEPedeAPlaca() {
        // Logging off removes the stored member, so the screen opens with nothing to prefill.
        new Globals(RuntimeEnvironment.getApplication()).efetuarLogoff();
        IndiqueUmAmigo tela = Robolectric.setupActivity(IndiqueUmAmigo.class);
        assertTrue(tela.txtCpfAssociado.isEnabled());
        tela.txtCpfAssociado.setText("52998224725");
        tela.txtNomeAmigo.setText("Pedro Lima");
        tela.txtTelefoneAmigo.setText("31955554444");
        enviar(tela);
        assertEquals("Favor selecionar a placa do veículo que deseja o benefício", ShadowToast.getTextOfLatestToast());
    }
}
