package br.com.norvolin.liderprevencoes.Associado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Dados;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

/** Member login (M1) and the member screen it opens (M2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until FCMInit compiles
public class LoginAssociadoTest {

    private Globals globals;

    @Before
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
        globals = new Globals(RuntimeEnvironment.getApplication());
        // what the home screen's refresh has stored before it opens the login
        globals.gravarDadosAssociacao(new Gson().fromJson(Dados.associacao(), ClasseAssociacao.class));
    }

    @Test
    public void entrarMostraOAssociadoESeusVeiculos() {
        LoginAssociadoActivity login = TesteApp.entrar("11122233344", "senha123");

        assertEquals("chave-maria-v2", globals.consultarChavePrivadaV2Usuario());
        Intent proxima = shadowOf(login).getNextStartedActivity();
        AssociadoActivity tela = Robolectric.buildActivity(AssociadoActivity.class, proxima).setup().get();
        assertEquals("Maria da Silva", ((TextView) tela.findViewById(R.id.campoNomeAssociado)).getText().toString());
        RecyclerView veiculos = tela.findViewById(R.id.recyclerListaVeiculos);
        assertEquals(2, veiculos.getAdapter().getItemCount());
        assertEquals("ABC1D23", ((TextView) veiculos.getChildAt(0).findViewById(R.id.txtPlacaVeiculoAssociado)).getText().toString());
    }

    @Test
    public void campoVazioERecusado() {
        LoginAssociadoActivity login = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.campoLogin)).setText("11122233344");
        login.findViewById(R.id.botaoEntrar).performClick();

        assertEquals("Informe a senha", ((EditText) login.findViewById(R.id.campoSenha)).getError().toString());
        assertFalse(globals.isUsuarioLogado());
    }

    @Test
    public void senhaErradaMostraAMensagemDoServidor() {
        LoginAssociadoActivity login = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.campoLogin)).setText("11122233344");
        ((EditText) login.findViewById(R.id.campoSenha)).setText("errada");
        login.findViewById(R.id.botaoEntrar).performClick();

        TesteApp.aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());
        assertFalse(globals.isUsuarioLogado());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
