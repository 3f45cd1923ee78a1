/*
 * Checks the association screen as a guest sees it: the backend replacement is started and the
 * association stored, but no one logs in. The list holds three documents. A public one opens by
 * URL, while the member-only contract starts nothing and instead shows a prompt whose positive
 * button opens the login screen. A second test follows "Sobre a Associação" into the screen that
 * shows the association's text.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.Associado.LoginAssociadoActivity;
import br.com.norvolin.liderprevencoes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A guest opens "Conheça a Associação". */
@RunWith(RobolectricTestRunner.class)
public class AssociacaoActivityTest {
    private AssociacaoActivity tela;
    private ListView lista;

    @Before
    public void abrir() throws Exception {
        TesteApp.iniciarBackend();
        // what the home screen's refresh has stored before it opens this screen
        TesteApp.guardarAssociacao();
        tela = Robolectric.buildActivity(AssociacaoActivity.class).setup().get();
        lista = tela.findViewById(R.id.listaConhecaAssociacao);
    }

    @Test
    public void documentosEDocumentoSoDeAssociadoPedeLogin() {
        List<String> linhas = new ArrayList<>();
        // Rows are read through the adapter's items' toString, so the assertion compares labels,
        // not views.
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            linhas.add(lista.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Sobre a Associação", "Regulamento", "Contrato do associado"), linhas);

        // performItemClick takes view, position and id. A null view is accepted, and position 1 is
        // "Regulamento".
        lista.performItemClick(null, 1, 1);
        Intent documento = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, documento.getAction());
        assertEquals("http://associacao.local/documentos/regulamento.pdf", documento.getDataString());

        // Position 2 is the member-only contract. The assertion below shows no activity starts,
        // only the dialog appears.
        lista.performItemClick(null, 2, 2);
        assertNull(shadowOf(tela).getNextStartedActivity());
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você não está logado como Associado. Deseja efetuar login?",
                ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click queued before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginAssociadoActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sobreMostraOTextoDaAssociacao() {
        lista.performItemClick(null, 0, 0);
        // The intent fired by row 0 builds the next screen, so that screen receives whatever
        // extras the list put in it.
        ConhecaAssociacaoActivity sobre = Robolectric.buildActivity(ConhecaAssociacaoActivity.class,
                shadowOf(tela).getNextStartedActivity()).setup().get();
        assertEquals("Somos uma associação de proteção veicular formada por associados que dividem entre si os prejuízos de roubo, furto e colisão.",
                ((TextView) sobre.findViewById(R.id.txtTextoAssociacao)).getText().toString());
    }
}
