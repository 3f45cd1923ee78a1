package br.com.norvolin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.ServidorBackend;
import br.com.norvolin.liderprevencoes.Associado.LoginAssociadoActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

/** What the tests share: the backend replacement, and waiting for replies on the main looper. */
public final class TesteApp {

    private TesteApp() {
    }

    /** Starts the backend replacement once and gives it its data files afresh. */
    public static void iniciarBackend() throws Exception {
        ServidorBackend.iniciar();
        ServidorBackend.reiniciarDados();
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there). */
    public static void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                fail("a condição esperada não ocorreu em 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Sets the screen up and pauses it while the backend replacement is held, so its replies arrive paused. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> abrirPausada(
            org.robolectric.android.controller.ActivityController<T> controle) {
        synchronized (ServidorBackend.class) {
            return controle.setup().pause();
        }
    }

    /** Logs the member in through the real login screen; returns that screen once Globals holds the login. */
    public static LoginAssociadoActivity entrar(String login, String senha) {
        LoginAssociadoActivity tela = Robolectric.buildActivity(LoginAssociadoActivity.class).setup().get();
        ((EditText) tela.findViewById(R.id.campoLogin)).setText(login);
        ((EditText) tela.findViewById(R.id.campoSenha)).setText(senha);
        tela.findViewById(R.id.botaoEntrar).performClick();
        Globals globals = new Globals(RuntimeEnvironment.getApplication());
        aguardar(globals::isUsuarioLogado);
        return tela;
    }

    /** Stores the association the way the home screen does after Associacao/consultarDadosAssociacao. */
    public static void guardarAssociacao() {
        Globals globals = new Globals(RuntimeEnvironment.getApplication());
        Object ouvinte = new Object() {
            @com.squareup.otto.Subscribe
            public void receber(br.com.norvolin.liderprevencoes.Repositorio.Evento.AssociacaoEvento e) {
                globals.gravarDadosAssociacao(new com.google.gson.Gson().fromJson(e.retornoAssociacao.get("Associacao"),
                        br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacao.class));
            }
        };
        br.com.norvolin.liderprevencoes.Util.BusProvider.getInstance().register(ouvinte);
        new br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio(RuntimeEnvironment.getApplication())
                .consultarAssociacao("{\"CodigoAssociacao\":" + globals.consultarCodigoAssociacaoPadrao() + "}");
        aguardar(() -> globals.consultarDadosAssociacao() != null);
        br.com.norvolin.liderprevencoes.Util.BusProvider.getInstance().unregister(ouvinte);
    }
}
