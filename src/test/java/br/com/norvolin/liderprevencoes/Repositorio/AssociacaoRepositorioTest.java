/*
 * Drives AssociacaoRepositorio.consultarAssociacao against the local backend and reads the outcome
 * from the AssociacaoEvento it posts on the Otto bus. Each test registers the Ouvinte in setup,
 * sends a query with a JSON body, then polls until the listener holds an event. The error test
 * covers three cases in order: a malformed body, the backend stopped while a Wi-Fi network is
 * reported, and no active network. terminar starts the backend again so later tests find it
 * running after parar.
 */
package br.com.norvolin.liderprevencoes.Repositorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.ServidorBackend;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.AssociacaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;

/** The network layer: a request reaches the backend replacement and its reply or failure comes back on the bus. */
@RunWith(RobolectricTestRunner.class)
public class AssociacaoRepositorioTest {

    /**
     * Bus subscriber that keeps only the last AssociacaoEvento posted. consultar waits for it to
     * become non-null, so a test must reset evento to null before a second query.
     */
    public static class Ouvinte {
        AssociacaoEvento evento;

        @Subscribe
        public void receber(AssociacaoEvento evento) {
            this.evento = evento;
        }
    }

    private final Ouvinte ouvinte = new Ouvinte();
    private Context contexto;

    @Before
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
        contexto = RuntimeEnvironment.getApplication();
        // Registered after the backend starts and unregistered in terminar, because the bus is a
        // shared singleton that outlives the test.
        BusProvider.getInstance().register(ouvinte);
    }

    @After
    public void terminar() throws Exception {
        BusProvider.getInstance().unregister(ouvinte);
        // Restarts the backend that erroDoServidorEServidorFora stops partway through.
        ServidorBackend.iniciar();
    }

    private AssociacaoEvento consultar(String corpo) {
        new AssociacaoRepositorio(contexto).consultarAssociacao(corpo);
        // Blocks until the event arrives; without it the repository's asynchronous reply would
        // land after the assertions.
        TesteApp.aguardar(() -> ouvinte.evento != null);
        return ouvinte.evento;
    }

    @Test
    public void consultaTrazAAssociacaoDosDados() {
        AssociacaoEvento evento = consultar("{\"CodigoAssociacao\":1}");
        assertNull(evento.mensagemErro);
        assertEquals("Associação Líder de Proteção Veicular",
                evento.retornoAssociacao.getAsJsonObject("Associacao").get("Nome").getAsString());
    }

    @Test
    public void erroDoServidorEServidorFora() {
        // A body cut off after the colon is not valid JSON, and the reported message carries the
        // server's status 500.
        assertEquals("Falha no Servidor. Erro 500", consultar("{\"CodigoAssociacao\":").mensagemErro);

        ServidorBackend.parar();
        ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the backend stopped but a connected Wi-Fi network reported, the failure reaches the
        // repository as -1 instead of an HTTP status.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ouvinte.evento = null;
        assertEquals("Ocorreu uma falha ao comunicar com servidor. -1", consultar("{}").mensagemErro);

        // With no active network, the repository reports the connection message instead of a
        // server failure.
        shadowOf(cm).setActiveNetworkInfo(null);
        ouvinte.evento = null;
        assertEquals("Favor verificar sua conexão de internet.", consultar("{}").mensagemErro);
    }
}
