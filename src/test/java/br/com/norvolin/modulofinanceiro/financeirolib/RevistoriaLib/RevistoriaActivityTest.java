package br.com.norvolin.modulofinanceiro.financeirolib.RevistoriaLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.RotasRevistoria;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.util.Globals;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // until FCMInit compiles
public class RevistoriaActivityTest {
    private org.robolectric.android.controller.ActivityController<RevistoriaActivity> controle;
    private RevistoriaActivity tela;

    @Before
    public void abrirRevistoriaDoCarro() throws Exception {
        TesteApp.iniciarBackend();
        TesteApp.guardarAssociacao();
        TesteApp.entrar("11122233344", "senha123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevistoriaActivity.class)
                .putExtra("Veiculo", new Globals(RuntimeEnvironment.getApplication()).consultarDadosUsuario().getListaVeiculos().get(0));
        controle = Robolectric.buildActivity(RevistoriaActivity.class, intent).setup();
        tela = controle.get();
    }

    /** P7: the guide of the car's type asks for 2 to 3 photos; both are uploaded, then the request is recorded. */
    /** The bus outlives the test: the screen leaves it as it does when closed. */
    @org.junit.After
    public void fechar() {
        controle.pause().stop().destroy();
    }

    @Test
    public void fotosEnviadasEARevistoriaSolicitada() {
        assertEquals("Frente do veículo", texto(R.id.txtLegendaFoto));
        fotografar();
        assertEquals("Traseira do veículo", texto(R.id.txtLegendaFoto));
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        assertTrue(RotasRevistoria.solicitacoes().isEmpty());
        fotografar();
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        TesteApp.aguardar(() -> !RotasRevistoria.solicitacoes().isEmpty());
        JsonObject solicitacao = RotasRevistoria.solicitacoes().get(0);
        assertEquals("ABC1D23", solicitacao.get("PlacaVeiculoAssociado").getAsString());
        assertEquals(2, solicitacao.get("FotosRecebidas").getAsInt());
    }

    @Test
    public void fotoExcluidaNaoEEnviada() {
        fotografar();
        fotografar();
        fotografar();
        RecyclerView fotos = tela.findViewById(R.id.recyclerViewFotos);
        TesteApp.aguardar(() -> fotos.getChildCount() == 3);
        fotos.getChildAt(1).findViewById(R.id.foto_delete).performClick();
        assertEquals(2, fotos.getAdapter().getItemCount());
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        TesteApp.aguardar(() -> !RotasRevistoria.solicitacoes().isEmpty());
        assertEquals(2, RotasRevistoria.solicitacoes().get(0).get("FotosRecebidas").getAsInt());
    }

    /** The camera is an image-capture request that the host answers with the photo. */
    private void fotografar() {
        tela.findViewById(R.id.botaoTirarFoto).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888)));
    }

    private String texto(int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
