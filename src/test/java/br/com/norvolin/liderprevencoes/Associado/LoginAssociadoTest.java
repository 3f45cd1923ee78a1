/*
 * Drives the member flows through real screens against the backend replacement, whose data is
 * reset and the association stored before every test. A successful login is detected by Globals
 * reporting a logged-in user. Failures show up as toasts, field errors or no started activity.
 * Password recovery reads the generated password from the replacement's record of sent passwords.
 * A first access, where the password equals the login, queues the member screen and then a
 * password-change screen.
 */
package br.com.norvolin.liderprevencoes.Associado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Resposta;
import backend.RotasLogin;
import backend.ServidorBackend;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

/** Member login, member screen, forgotten password, password change, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginAssociadoTest {

    private Globals globals;

    @Before
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
        // This instance reads the same storage the screens write, so it sees their logins and
        // logoffs.
        globals = new Globals(RuntimeEnvironment.getApplication());
        // what the home screen's refresh has stored before it opens the login
        TesteApp.guardarAssociacao();
    }

    @Test
    public void entrarMostraOAssociadoESeusVeiculos() {
        LoginAssociadoActivity login = TesteApp.entrar("11122233344", "senha123");

        assertEquals("chave-maria-v2", globals.consultarChavePrivadaV2Usuario());
        Intent proxima = shadowOf(login).getNextStartedActivity();
        // The member screen is built from the intent the login started, so it gets that intent's
        // extras.
        AssociadoActivity tela = Robolectric.buildActivity(AssociadoActivity.class, proxima).setup().get();
        assertEquals("Maria da Silva", ((TextView) tela.findViewById(R.id.campoNomeAssociado)).getText().toString());
        RecyclerView veiculos = tela.findViewById(R.id.recyclerListaVeiculos);
        // Maria has two vehicles, but only the first row's plate is checked.
        assertEquals(2, veiculos.getAdapter().getItemCount());
        assertEquals("ABC1D23", ((TextView) veiculos.getChildAt(0).findViewById(R.id.txtPlacaVeiculoAssociado)).getText().toString());
    }

    @Test
    public void respostaComATelaPausadaConcluiOLogin() {
        // The controller is kept so the screen can be paused while its request is in flight.
        org.robolectric.android.controller.ActivityController<LoginAssociadoActivity> controle =
                Robolectric.buildActivity(LoginAssociadoActivity.class).setup();
        LoginAssociadoActivity login = controle.get();
        ((EditText) login.findViewById(R.id.campoLogin)).setText("11122233344");
        ((EditText) login.findViewById(R.id.campoSenha)).setText("senha123");
        // Click and pause both finish under the lock before any reply. The test then requires the
        // paused screen to finish anyway and store the login.
        synchronized (ServidorBackend.class) { // the backend answers once the screen is paused
            login.findViewById(R.id.botaoEntrar).performClick();
            controle.pause();
        }
        // Waiting on isFinishing, not isUsuarioLogado, also checks that the screen closes itself.
        TesteApp.aguardar(login::isFinishing);
        assertEquals("11122233344", globals.consultarLogin());
    }

    @Test
    public void campoVazioERecusado() {
        LoginAssociadoActivity login = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.campoLogin)).setText("11122233344");
        // Only the password is blank, so the error lands on that field and the user stays logged
        // out.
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

        // The toast comes with the server's reply, so the test waits for any toast before
        // comparing its text.
        TesteApp.aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuário ou senha inválidos.", ShadowToast.getTextOfLatestToast());
        assertFalse(globals.isUsuarioLogado());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void digitar(android.app.Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    /** Opens the forgotten-password screen from the login and asks for Maria's new password. */
    private static RecuperarSenhaActivity pedirNovaSenha() {
        LoginAssociadoActivity login = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        login.findViewById(R.id.botaoEsqueciSenha).performClick();
        RecuperarSenhaActivity tela = Robolectric.buildActivity(RecuperarSenhaActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        digitar(tela, R.id.txtCpfAssociadoEnviarSenha, "11122233344");
        digitar(tela, R.id.txtEmailEnviarSenha, "maria@exemplo.local");
        tela.findViewById(R.id.botaoEnviarSenhaEmail).performClick();
        return tela;
    }

    @Test
    public void esqueciASenhaEnviaUmaNovaQueEntra() {
        RecuperarSenhaActivity tela = pedirNovaSenha();

        TesteApp.aguardar(tela::isFinishing);
        assertEquals("Uma nova senha foi enviada para maria@exemplo.local.", ShadowToast.getTextOfLatestToast());
        // The new password is looked up by e-mail in RotasLogin.senhasEnviadas, so a successful
        // login proves the reset took effect.
        TesteApp.entrar("11122233344", RotasLogin.senhasEnviadas.get("maria@exemplo.local"));
    }

    @Test
    public void esqueciASenhaComFalhaDoServidorAvisa() {
        // The reset route now answers HTTP 500 with body "falha". The expected toast shows the
        // status code, not the body.
        ServidorBackend.rota("/api/Login/redefinirSenhaAssociadoSga", req -> Resposta.texto(500, "falha"));
        pedirNovaSenha();

        // The wait is the assertion: it fails after 10 s if that toast text never appears.
        TesteApp.aguardar(() -> "Falha no Servidor. Erro 500".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void primeiroAcessoTrocaASenhaEEntraComANova() {
        ShadowActivity login = shadowOf(TesteApp.entrar("55566677788", "55566677788"));
        // Intents come out in the order they were started, so this one must be consumed before the
        // password change can be reached.
        login.getNextStartedActivity(); // the member screen, under the password change
        TrocarSenhaActivity tela = Robolectric.buildActivity(TrocarSenhaActivity.class,
                login.getNextStartedActivity()).setup().get();
        digitar(tela, R.id.txtExtraDado, "joao@exemplo.local");
        digitar(tela, R.id.txtSenhaAnterior, "55566677788");
        digitar(tela, R.id.txtNovaSenha, "nova456");
        digitar(tela, R.id.txtConfirmatNovaSenha, "nova456");
        tela.findViewById(R.id.botaoEnviarSenhaEmail).performClick();

        TesteApp.aguardar(tela::isFinishing);
        assertEquals("Senha alterada com sucesso.", ShadowToast.getTextOfLatestToast());
        // Without the logoff, entrar's wait on isUsuarioLogado would pass at once on the old login
        // instead of proving the new password works.
        globals.efetuarLogoff();
        TesteApp.entrar("55566677788", "nova456");
    }

    @Test
    public void sairApagaOAssociado() {
        TesteApp.entrar("11122233344", "senha123");
        globals.efetuarLogoff(); // what the drawer's "Sair" runs

        assertFalse(globals.isUsuarioLogado());
        assertNull(globals.consultarDadosUsuario());
        LoginAssociadoActivity login = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        // consultarLogin held the login after signing in, so an empty field shows the logoff
        // cleared it too.
        assertEquals("", ((EditText) login.findViewById(R.id.campoLogin)).getText().toString());
    }
}
