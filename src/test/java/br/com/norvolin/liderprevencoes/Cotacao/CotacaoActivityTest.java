/*
 * Fills the quote form as a guest and as a logged-in member, and checks the toasts raised for
 * missing fields. It then reads the JSON body the backend recorded under "cotacao" once the screen
 * finishes. For a member, the form is prefilled from stored data, and the state spinner is left to
 * the user when the stored member has no state.
 */
package br.com.norvolin.liderprevencoes.Cotacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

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
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.TestePedidos;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

/** A guest's and a member's quote reach the backend replacement with what was typed. */
@RunWith(RobolectricTestRunner.class)
public class CotacaoActivityTest {

    /**
     * Starts with no login, so each test begins as a guest; the member tests log in themselves.
     */
    @Before
    public void iniciar() throws Exception {
        TestePedidos.iniciar(null, null);
    }

    private static void digitar(CotacaoActivity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    /**
     * Clicks and then drains the main looper, so the click's handlers have run before the test
     * checks toasts or fields.
     */
    private static void tocar(CotacaoActivity tela, int id) {
        tela.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the form and returns its first recorded body. It first waits for the backend to record
     * a quote and then for the screen to finish, so reading index 0 cannot fail on an empty list.
     */
    private static JsonObject enviar(CotacaoActivity tela) {
        tocar(tela, R.id.botaoEnviarCotacao);
        TesteApp.aguardar(() -> RotasSolicitacoes.RECEBIDAS.containsKey("cotacao"));
        TesteApp.aguardar(tela::isFinishing);
        return RotasSolicitacoes.RECEBIDAS.get("cotacao").get(0).getAsJsonObject();
    }

    @Test
    public void cotacaoDeVisitante() {
        CotacaoActivity tela = Robolectric.setupActivity(CotacaoActivity.class);
        digitar(tela, R.id.txtCpfUsuario, "52998224725");
        digitar(tela, R.id.txtNomeUsuario, "Carlos Souza");
        digitar(tela, R.id.txtTelefoneUsuario, "31977776666");
        digitar(tela, R.id.txtMarca, "FIAT");
        digitar(tela, R.id.txtAnoModelo, "2020");
        digitar(tela, R.id.txtCidadeUsuario, "Contagem");
        // Position 13 of the state spinner is the state the body later reports as MG.
        tela.listEstados.setSelection(13);
        tocar(tela, R.id.botaoCaminhao);
        // The model is still empty, so sending is refused with a toast and nothing is recorded.
        tocar(tela, R.id.botaoEnviarCotacao);
        assertEquals("Favor preencher o campo MODELO VEICULO", ShadowToast.getTextOfLatestToast());

        digitar(tela, R.id.txtModelo, "STRADA");
        JsonObject cotacao = enviar(tela);
        assertEquals("52998224725", cotacao.get("CpfAssociado").getAsString());
        assertEquals("Caminhao", cotacao.get("TipoVeiculo").getAsString());
        assertEquals("STRADA", cotacao.get("ModeloVeiculo").getAsString());
        assertEquals("MG", cotacao.get("EstadoAssociado").getAsString());
        assertEquals(false, cotacao.get("UsuarioAssociado").getAsBoolean());
        assertTrue(ShadowToast.showedToast("Solicitaçao enviada com sucesso!!"));
    }

    @Test
    public void cotacaoDeAssociado() {
        TesteApp.entrar("52998224725", "senha789");
        CotacaoActivity tela = Robolectric.setupActivity(CotacaoActivity.class);
        // For a logged-in member the city comes from stored data, so no name, CPF, phone or city
        // is typed here.
        assertEquals("Betim", tela.txtCidadeUsuario.getText().toString());
        tocar(tela, R.id.botaoMoto);
        digitar(tela, R.id.txtModelo, "CG 160");
        digitar(tela, R.id.txtAnoModelo, "2023");
        tocar(tela, R.id.botaoEnviarCotacao);
        assertEquals("Favor selecionar a MARCA do veículo", ShadowToast.getTextOfLatestToast());

        digitar(tela, R.id.txtMarca, "HONDA");
        JsonObject cotacao = enviar(tela);
        assertEquals("52998224725", cotacao.get("CpfAssociado").getAsString());
        assertEquals("Ana Costa", cotacao.get("NomeAssociado").getAsString());
        // The stored phone is sent with its area code in parentheses.
        assertEquals("(31)988887777", cotacao.get("TelefoneAssociado").getAsString());
        assertEquals("Moto", cotacao.get("TipoVeiculo").getAsString());
        assertEquals("HONDA", cotacao.get("MarcaVeiculo").getAsString());
        assertEquals("MG", cotacao.get("EstadoAssociado").getAsString());
        assertEquals(true, cotacao.get("UsuarioAssociado").getAsBoolean());
    }

    @Test
    public void associadoSemEstadoGuardadoEscolheOEstado() {
        TesteApp.entrar("52998224725", "senha789");
        // Clears the stored state and writes the member back before the screen is built, so the
        // screen sees a member without a state.
        Globals globals = new Globals(RuntimeEnvironment.getApplication());
        ClasseAssociado associado = globals.consultarDadosUsuario();
        associado.setEstado(null);
        globals.gravarDadosUsuario(associado);
        CotacaoActivity tela = Robolectric.setupActivity(CotacaoActivity.class);
        // With no stored state, the spinner stays enabled, and choosing position 13 still yields
        // MG.
        assertTrue(tela.listEstados.isEnabled());
        tela.listEstados.setSelection(13);
        tocar(tela, R.id.botaoCarro);
        digitar(tela, R.id.txtMarca, "FIAT");
        digitar(tela, R.id.txtModelo, "UNO");
        digitar(tela, R.id.txtAnoModelo, "2019");
        assertEquals("MG", enviar(tela).get("EstadoAssociado").getAsString());
    }

    @Test
    public void emailETexto() {
        CotacaoActivity tela = Robolectric.setupActivity(CotacaoActivity.class);
        // Masks off the variation bits so only the input class is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT, tela.txtEmailUsuario.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void cnpjFormatado() throws Exception {
        // The 14 digits are grouped 2.3.3/4-2: 11 222 333 0001 81.
        assertEquals("11.222.333/0001-81", UtilsMobile.formatarTextoCNPJ("11222333000181"));
    }
}
