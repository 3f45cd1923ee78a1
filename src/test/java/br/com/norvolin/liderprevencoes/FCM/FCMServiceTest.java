/*
 * Runs the push service and the home screen against the test backend. Opening PrincipalActivity
 * registers the device's stored token, a NEW_TOKEN intent registers the new token under the
 * logged-in member, and a MESSAGING_EVENT intent posts a notification. The checks read the
 * subscription the push routes recorded under a token, waiting until one exists, since
 * registration completes after the call that starts it.
 */
package br.com.norvolin.liderprevencoes.FCM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.Principal.PrincipalActivity;
import br.com.norvolin.liderprevencoes.Util.Globals;

import backend.RotasPush;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void tokenDoAparelhoChegaAoServidorDePush() throws Exception {
        TesteApp.iniciarBackend();
        Robolectric.buildActivity(PrincipalActivity.class).setup();
        Globals globals = new Globals(RuntimeEnvironment.getApplication());
        // The token is read from Globals on each poll, so a token stored after the screen opened
        // is still found.
        TesteApp.aguardar(() -> RotasPush.inscricao(globals.consultarDeviceToken()) != null);
        JsonObject inscricao = RotasPush.inscricao(globals.consultarDeviceToken());
        assertEquals(1, inscricao.get("CodigoAssociacao").getAsInt());
        assertEquals("Android", inscricao.get("SistemaOperacional").getAsString());
    }

    @Test
    public void novoTokenEntreguePeloAparelhoEInscritoComOLoginDoAssociado() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.entrar("11122233344", "senha123");
        // Builds the intent the messaging library delivers with a fresh token, so starting the
        // service feeds it the new token directly.
        Intent novoToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-renovado");
        Robolectric.buildService(FCMService.class, novoToken).create().startCommand(0, 1);
        TesteApp.aguardar(() -> RotasPush.inscricao("token-renovado") != null);
        JsonObject inscricao = RotasPush.inscricao("token-renovado");
        assertEquals(1, inscricao.get("CodigoAssociacao").getAsInt());
        assertEquals("11122233344", inscricao.get("Usuario").getAsString());
    }

    @Test
    public void mensagemRecebidaGeraNotificacaoQueAbreATelaInicial() {
        Intent mensagem = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Boleto disponível").putExtra("body", "Sua fatura de junho chegou.");
        // startCommand hands the intent to the service, just as an incoming message would arrive.
        Robolectric.buildService(FCMService.class, mensagem).create().startCommand(0, 1);
        NotificationManager gerenciador = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under notification id 0, and its content intent must open
        // PrincipalActivity.
        Notification notificacao = shadowOf(gerenciador).getNotification(0);
        assertEquals("Boleto disponível", shadowOf(notificacao).getContentTitle());
        assertEquals("Sua fatura de junho chegou.", shadowOf(notificacao).getContentText());
        assertEquals(PrincipalActivity.class.getName(),
                shadowOf(notificacao.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
