/*
 * Tests the main screen against the test backend, first as a visitor and then as a logged-in
 * member: the side menu, the association data and banners stored at startup, banner taps and the
 * association screen. abrir() creates the screen and waits for the startup association load;
 * proximaTela() idles the main looper before reading the next started activity, so clicks that
 * post their work are seen. Menu rows are found by title through itensMenu(), so tests name items
 * rather than positions.
 */
package br.com.norvolin.liderprevencoes.Principal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.Dados;
import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.Associacao.AssociacaoActivity;
import br.com.norvolin.liderprevencoes.Associado.LoginAssociadoActivity;
import br.com.norvolin.liderprevencoes.Cotacao.CotacaoActivity;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacaoBanner;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.modulosiga.controller.SigaActivity;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

    @Before
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
    }

    private PrincipalActivity abrir() {
        PrincipalActivity tela = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        // Waits until a new Globals reports atualizarDadosAssociacao() as false; the tests read
        // the stored association data and banners, so they must not run before this.
        TesteApp.aguardar(() -> !new Globals(tela).atualizarDadosAssociacao());
        return tela;
    }

    private List<String> itensMenu(PrincipalActivity tela) {
        RecyclerView lista = tela.findViewById(R.id.recyclerListaLateral);
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            // Every visible menu row must carry an icon, so listing the titles also checks the
            // icons.
            assertNotNull(((ImageView) lista.getChildAt(i).findViewById(R.id.imagemIconeMenu)).getDrawable());
            itens.add(((TextView) lista.getChildAt(i).findViewById(R.id.txtTituloMenu)).getText().toString());
        }
        return itens;
    }

    private void tocarMenu(PrincipalActivity tela, String item) {
        RecyclerView lista = tela.findViewById(R.id.recyclerListaLateral);
        // An unknown title gives index -1, getChildAt(-1) returns null, and the click fails with a
        // NullPointerException.
        lista.getChildAt(itensMenu(tela).indexOf(item)).performClick();
    }

    private Intent proximaTela(PrincipalActivity tela) {
        // Idling first runs work the click posted, such as a dialog button or menu action, before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tela).getNextStartedActivity();
    }

    @Test
    public void visitanteVeTelaInicialEMenuDeslogado() {
        PrincipalActivity tela = abrir();
        assertEquals("Líder Prevenções", tela.getSupportActionBar().getTitle());
        assertEquals("Área do Associado", ((TextView) tela.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
        assertEquals(List.of("Efetuar Login", "Assistência 24h", "Aviso de Furto e Roubo", "Financeiro",
                "Indique um Amigo", "Oficinas Credenciadas", "Promoção"), itensMenu(tela));
    }

    @Test
    public void dadosDaAssociacaoGravadosEBannersDesenhados() {
        PrincipalActivity tela = abrir();
        List<ClasseAssociacaoBanner> banners = new Globals(tela).consultarDadosAssociacao().getListaBanners();
        SliderLayout slide = tela.findViewById(R.id.bannerSlide);
        String[] links = new String[banners.size()];
        String[] desenhados = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            links[i] = banners.get(i).getLink();
            // Switching without animation makes getCurrentSlider() return slide i at once, so each
            // banner is paired with the slide drawn for it.
            slide.setCurrentPosition(i, false);
            desenhados[i] = slide.getCurrentSlider().getUrl();
        }
        assertEquals(3, links.length);
        assertEquals("http://127.0.0.1:18089/imagens/banners/cotacao.png", links[0]);
        assertArrayEquals(links, desenhados);
    }

    @Test
    public void telaDaAssociacaoMostraAVersaoDoApp() {
        PrincipalActivity tela = abrir();
        tela.findViewById(R.id.botaoAssociacao).performClick();
        AssociacaoActivity associacao = Robolectric.buildActivity(AssociacaoActivity.class, proximaTela(tela)).setup().get();
        assertEquals("Versão: 1.0.0", ((TextView) associacao.findViewById(R.id.txtVersaoApp)).getText().toString());
    }

    @Test
    public void associacaoRecusadaMostraRetornoErro() {
        // Setting Codigo to 2 in the backend's association data makes the startup load answer with
        // the error the toast shows.
        Dados.associacao().addProperty("Codigo", 2);
        Robolectric.buildActivity(PrincipalActivity.class).setup();
        TesteApp.aguardar(() -> "Associação não encontrada.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bannerAbreSuaTelaOuLinkExterno() {
        PrincipalActivity tela = abrir();
        SliderLayout slide = tela.findViewById(R.id.bannerSlide);
        slide.setCurrentPosition(0, false);
        // The first banner opens a screen of the app; the third opens an external address through
        // its data string.
        slide.getCurrentSlider().getView().performClick();
        assertEquals(CotacaoActivity.class.getName(), proximaTela(tela).getComponent().getClassName());
        slide.setCurrentPosition(2, false);
        slide.getCurrentSlider().getView().performClick();
        assertEquals("http://associacao.local/beneficios", proximaTela(tela).getDataString());
    }

    @Test
    public void menuPedeLoginAoVisitanteEAbreModuloDoAssociado() {
        PrincipalActivity tela = abrir();
        tocarMenu(tela, "Aviso de Furto e Roubo");
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você não está logado como Associado. Deseja efetuar login?",
                ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = proximaTela(tela);
        assertEquals(LoginAssociadoActivity.class.getName(), login.getComponent().getClassName());
        // A missing extra would read as the default 0 here and fail.
        assertEquals(1, login.getIntExtra("RetornarTelaAnterior", 0));

        TesteApp.entrar("11122233344", "senha123");
        // The screen is reopened after logging in, so the greeting and member menu come from a
        // fresh start.
        tela = abrir();
        assertEquals("Olá, Maria", ((TextView) tela.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
        tocarMenu(tela, "SIGA");
        assertEquals(SigaActivity.class.getName(), proximaTela(tela).getComponent().getClassName());
        tocarMenu(tela, "Sair");
        // Logging out posts its work; idling lets the menu and label revert before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Efetuar Login", itensMenu(tela).get(0));
        assertEquals("Área do Associado", ((TextView) tela.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
    }
}
