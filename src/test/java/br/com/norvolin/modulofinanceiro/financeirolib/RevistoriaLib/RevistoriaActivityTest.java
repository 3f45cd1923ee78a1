/*
 * Covers the re-inspection flow reached from the plates tab, where clicking a vehicle row either
 * refuses with an alert or starts RevistoriaActivity. Photos come from an image-capture intent
 * answered with a small bitmap. Once photos are sent, the backend's RotasRevistoria records a
 * request with the plate and the number of photos received. Tests check that one photo is not
 * enough to send, that a deleted photo is not sent, and that rows change transparency during the
 * upload.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.RevistoriaLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.RotasRevistoria;
import backend.ServidorBackend;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.financeirolib.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.TesteFinanceiro;

@RunWith(RobolectricTestRunner.class)
public class RevistoriaActivityTest extends TesteFinanceiro {
    private ActivityController<FinanceiroActivity> financeiro;
    private RevistoriaActivity tela;

    /** The finance screen's plates tab (the association uses re-inspection) for the member TesteFinanceiro logged in. */
    @Before
    public void abrirPlacas() {
        financeiro = TesteFinanceiro.abrir(1, R.id.recyclerViewPlacas);
        // Clears the starts left over from opening the screen, so the refusal test can check that
        // the click started nothing.
        shadowOf(financeiro.get()).clearNextStartedActivities();
    }

    @Test
    public void veiculoEmSituacaoNaoPermitidaERecusado() {
        // The second vehicle's status does not allow re-inspection, so an alert shows and no
        // screen starts.
        placa(1).performClick();
        assertEquals("Situação do Veículo não permitida.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(financeiro.get()).peekNextStartedActivity());
    }

    /** The car's type asks for 2 to 3 photos; both are uploaded, then the request is recorded. */
    @Test
    public void fotosEnviadasEARevistoriaSolicitada() {
        abrirRevistoria();
        // The caption asks for the first photo.
        assertEquals("Frente do veículo", TesteFinanceiro.texto(tela.getWindow().getDecorView(), R.id.txtLegendaFoto));
        fotografar();
        // With only one photo the send does not reach the backend, so no request is recorded.
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        assertTrue(RotasRevistoria.solicitacoes().isEmpty());
        fotografar();
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        TesteApp.aguardar(() -> !RotasRevistoria.solicitacoes().isEmpty());
        JsonObject solicitacao = RotasRevistoria.solicitacoes().get(0);
        assertEquals("ABC1D23", solicitacao.get("PlacaVeiculoAssociado").getAsString());
        // FotosRecebidas counts the photos the backend received for this request.
        assertEquals(2, solicitacao.get("FotosRecebidas").getAsInt());
    }

    @Test
    public void fotoExcluidaNaoEEnviada() {
        abrirRevistoria();
        fotografar();
        fotografar();
        fotografar();
        RecyclerView fotos = tela.findViewById(R.id.recyclerViewFotos);
        TesteApp.aguardar(() -> fotos.getChildCount() == 3);
        // Deleting the middle one of three photos leaves two in the adapter, and only those two
        // are sent.
        fotos.getChildAt(1).findViewById(R.id.foto_delete).performClick();
        assertEquals(2, fotos.getAdapter().getItemCount());
        tela.findViewById(R.id.botaoEnviarFotos).performClick();
        TesteApp.aguardar(() -> !RotasRevistoria.solicitacoes().isEmpty());
        assertEquals(2, RotasRevistoria.solicitacoes().get(0).get("FotosRecebidas").getAsInt());
    }

    /** The first photo's row is half transparent while it is sent, and opaque again once it is sent. */
    @Test
    public void fotoEnviadaVoltaAFicarOpaca() {
        abrirRevistoria();
        fotografar();
        fotografar();
        RecyclerView fotos = tela.findViewById(R.id.recyclerViewFotos);
        TesteApp.aguardar(() -> fotos.getChildCount() == 2);
        // holding the backend, so the upload's reply waits until the rows are bound
        synchronized (ServidorBackend.class) {
            tela.findViewById(R.id.botaoEnviarFotos).performClick();
            // Running the main looper while holding the lock binds the rows in their sending
            // state, at alpha 128 out of 255, before the reply can arrive.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(128, ((ImageView) fotos.getChildAt(0).findViewById(R.id.foto)).getImageAlpha());
        }
        // Once the lock is released the reply arrives; idling the looper again redraws both rows
        // at full alpha 255.
        TesteApp.aguardar(() -> !RotasRevistoria.solicitacoes().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, ((ImageView) fotos.getChildAt(0).findViewById(R.id.foto)).getImageAlpha());
        assertEquals(255, ((ImageView) fotos.getChildAt(1).findViewById(R.id.foto)).getImageAlpha());
    }

    private View placa(int linha) {
        // Rows are looked up by position in the plates list: 0 is the active car, 1 is the vehicle
        // that is refused.
        return TesteFinanceiro.lista(financeiro.get(), R.id.recyclerViewPlacas).getChildAt(linha).findViewById(R.id.linearPlacas);
    }

    /** The active car's row: the permission is asked, then the re-inspection screen opens. */
    private void abrirRevistoria() {
        placa(0).performClick();
        // The screen start comes after the permission step rather than during the click, hence the
        // wait.
        TesteApp.aguardar(() -> shadowOf(financeiro.get()).peekNextStartedActivity() != null);
        tela = TesteFinanceiro.proxima(financeiro, RevistoriaActivity.class).get();
    }

    /** The camera is an image-capture request that the host answers with the photo. */
    private void fotografar() {
        tela.findViewById(R.id.botaoTirarFoto).performClick();
        // The next start-for-result must be the camera request; the assertion stops the test from
        // answering some other request.
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        // The photo comes back as the "data" extra, a 16 by 12 bitmap, in the form a capture
        // intent returns its thumbnail.
        shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888)));
    }
}
