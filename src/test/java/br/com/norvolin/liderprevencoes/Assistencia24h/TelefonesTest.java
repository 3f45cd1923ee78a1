/*
 * Logs a member in, then opens each phone screen and checks that every shown number fires a dial
 * intent for exactly that text when its row is tapped. Both screens use the same ids for their
 * second and third rows, so one helper serves both and takes only the first row's id.
 */
package br.com.norvolin.liderprevencoes.Assistencia24h;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.FurtoRoubo.FurtoRouboActivity;
import br.com.norvolin.liderprevencoes.R;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assistance and theft phone screens: each row shows the number it dials. */
@RunWith(RobolectricTestRunner.class)
public class TelefonesTest {

    @Before
    public void entrar() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.guardarAssociacao();
        TesteApp.entrar("11122233344", "senha123");
        // Clearing the queue drops the screen the login started, so the first
        // getNextStartedActivity in conferir sees the dial intent and not that screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void conferir(Activity tela, int primeiraLinha, String... numeros) {
        // Index i pairs linhas[i] with textos[i] and numeros[i], so at most three numbers can be
        // checked.
        int[] linhas = {primeiraLinha, R.id.botaoTelefoneAssistencia2, R.id.botaoTelefoneAssistencia3};
        int[] textos = {R.id.txtTelefoneAssistencia, R.id.txtTelefoneAssistencia2, R.id.txtTelefoneAssistencia3};
        for (int i = 0; i < numeros.length; i++) {
            assertEquals(numeros[i], ((TextView) tela.findViewById(textos[i])).getText().toString());
            tela.findViewById(linhas[i]).performClick();
            Intent discagem = shadowOf(tela).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, discagem.getAction());
            // The data string is "tel:" followed by the shown text unchanged, spaces included,
            // e.g. "tel:0800 700 1001".
            assertEquals("tel:" + numeros[i], discagem.getDataString());
        }
    }

    @Test
    public void assistenciaEFurtoRouboDiscamOQueMostram() {
        conferir(Robolectric.buildActivity(Assistencia24hProvisorio.class).setup().get(),
                R.id.botaoTelefoneAssistencia, "0800 700 1001", "0800 700 1002", "0800 700 1003");
        conferir(Robolectric.buildActivity(FurtoRouboActivity.class).setup().get(),
                R.id.botaoTelefoneFurtoRoubo, "0800 700 1900", "0800 700 1002", "0800 700 1003");
    }
}
