package br.com.norvolin.modulofinanceiro.financeirolib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.ServidorBackend;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.financeirolib.SegundaViaLib.SegundaViaDetalhesActivity;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.util.Globals;

/** What the finance tests share: the logged-in member and the finance screen with its lists loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteFinanceiro {
    public static final String LOGIN = "11122233344";
    private static final List<ActivityController<?>> ABERTAS = new ArrayList<>();

    /** The member logs in (the real login screen) with the association's data stored, as the home screen keeps it. */
    @Before
    public void entrar() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.entrar(LOGIN, "senha123");
        TesteApp.guardarAssociacao();
    }

    /** The finance screen on the given tab, once the list of that tab has rows. */
    public static ActivityController<FinanceiroActivity> abrir(int aba, int idLista) {
        ActivityController<FinanceiroActivity> controle = Robolectric.buildActivity(FinanceiroActivity.class);
        // holding the backend until the screen is laid out, as the network's delay does on a device
        synchronized (ServidorBackend.class) {
            abrir(controle);
        }
        FinanceiroActivity tela = controle.get();
        ((ViewPager) tela.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(aba, false);
        TesteApp.aguardar(() -> lista(tela, idLista) != null && lista(tela, idLista).getChildCount() > 0);
        return controle;
    }

    /** Starts a screen; fechar() ends it after the test, so it leaves the app's bus. */
    public static <T extends Activity> ActivityController<T> abrir(ActivityController<T> controle) {
        ABERTAS.add(controle.setup());
        return controle;
    }

    /** The screen the given one started, which then goes to the background. */
    public static <T extends Activity> ActivityController<T> proxima(ActivityController<?> anterior, Class<T> classe) {
        Intent intent = shadowOf(anterior.get()).getNextStartedActivity();
        anterior.pause();
        return abrir(Robolectric.buildActivity(classe, intent));
    }

    /** Gives the screen the result of the one it started, and brings it back. */
    public static void voltar(ActivityController<?> tela, ActivityController<?> iniciada) {
        shadowOf(tela.get()).receiveResult(iniciada.getIntent(), shadowOf(iniciada.get()).getResultCode(),
                shadowOf(iniciada.get()).getResultIntent());
        tela.resume();
    }

    /** The bus outlives the test: each screen is closed as far as destroyed (some stay on the bus till then). */
    @After
    public void fechar() {
        for (ActivityController<?> controle : ABERTAS) {
            Lifecycle.State estado = ((AppCompatActivity) controle.get()).getLifecycle().getCurrentState();
            if (estado.isAtLeast(Lifecycle.State.RESUMED)) {
                controle.pause();
            }
            if (estado.isAtLeast(Lifecycle.State.STARTED)) {
                controle.stop();
            }
            if (estado.isAtLeast(Lifecycle.State.CREATED)) {
                controle.destroy();
            }
        }
        ABERTAS.clear();
    }

    /** Taps the invoice row on the finance screen and gives the details screen it starts. */
    public static ActivityController<SegundaViaDetalhesActivity> abrirFatura(ActivityController<FinanceiroActivity> tela, int linha) {
        lista(tela.get(), R.id.recyclerViewFaturas).getChildAt(linha).findViewById(R.id.linearListaFatura).performClick();
        return proxima(tela, SegundaViaDetalhesActivity.class);
    }

    /** Types the card number digit by digit, as the keyboard does (the field spaces the groups). */
    public static void digitarCartao(Activity tela, String digitos) {
        TextView campo = tela.findViewById(R.id.txtNumeroCartao);
        campo.requestFocus();
        for (char d : digitos.toCharArray()) {
            campo.append(String.valueOf(d));
        }
    }

    /** The stored member's second vehicle (the HONDA) with that model and status. */
    public static void alterarSegundoVeiculo(String modelo, String situacao) {
        Globals globals = new Globals(RuntimeEnvironment.getApplication());
        ClasseAssociado associado = globals.consultarDadosUsuario();
        associado.getListaVeiculos().get(1).setModelo(modelo);
        associado.getListaVeiculos().get(1).setSituacao(situacao);
        globals.gravarDadosUsuario(associado);
    }

    public static String texto(View tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    public static RecyclerView lista(FinanceiroActivity tela, int id) {
        return tela.findViewById(R.id.vp_horizontal_ntb).findViewById(id);
    }
}
