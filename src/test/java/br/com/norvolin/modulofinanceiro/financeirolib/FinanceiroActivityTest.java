/*
 * Exercises FinanceiroActivity through its ViewPager tabs: invoices at 0, plates at 1 and cards at
 * 2. It uses the helpers inherited from TesteFinanceiro, which logs LOGIN in before each test.
 * Tests read rows from the RecyclerViews and compare them with the data held in the backend's
 * RotasFinanceiro and Dados. Two tests expire the session through RotasLogin, one before the
 * screen loads and one before a removal, and check that the request still completes. The recycling
 * tests rebind an existing row to another position to catch state left over from the previous
 * binding.
 */
package br.com.norvolin.modulofinanceiro.financeirolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Dados;
import backend.RotasFinanceiro;
import backend.RotasLogin;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.util.Globals;

public class FinanceiroActivityTest extends TesteFinanceiro {

    @Test
    public void faturasListadasComSituacao() {
        FinanceiroActivity tela = abrir(0, R.id.recyclerViewFaturas).get();
        RecyclerView faturas = lista(tela, R.id.recyclerViewFaturas);
        // The backend holds two invoices for this member, with the open one listed first.
        assertEquals(2, faturas.getChildCount());
        assertEquals("ABERTO", texto(faturas.getChildAt(0), R.id.txtStatusFatura));
        assertEquals("10/01/2027", texto(faturas.getChildAt(0), R.id.txtDataVencimento));
        assertEquals("BAIXADO", texto(faturas.getChildAt(1), R.id.txtStatusFatura));
    }

    @Test
    public void cartaoListadoERemovido() {
        FinanceiroActivity tela = abrir(2, R.id.recyclerViewCartoes).get();
        RecyclerView cartoes = lista(tela, R.id.recyclerViewCartoes);
        assertEquals("**** **** **** 4242", texto(cartoes.getChildAt(0), R.id.txtNumeroCartao));
        assertEquals("ABC1D23", texto(cartoes.getChildAt(0), R.id.placasVinculadas));
        removerPrimeiroCartao(tela);
    }

    /** Removes the first card of the list, confirming the alert; it is gone from the backend and the list. */
    private static void removerPrimeiroCartao(FinanceiroActivity tela) {
        // Clicking remove only opens a confirmation alert; the removal goes ahead from its
        // positive button.
        lista(tela, R.id.recyclerViewCartoes).getChildAt(0).findViewById(R.id.botaoRemoverCartao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on both the backend list and the screen, since the reply and the list refresh
        // arrive asynchronously.
        TesteApp.aguardar(() -> RotasFinanceiro.cartoes(LOGIN).size() == 0
                && lista(tela, R.id.recyclerViewCartoes).getChildCount() == 0);
    }

    @Test
    public void sessaoExpiradaRenovadaEConsultaRepetida() {
        String tokenAntigo = new Globals(RuntimeEnvironment.getApplication()).consultarTokenSessaoUsuario();
        // Expiring the session after the old token is read means the screen's first request is
        // refused and the session has to be renewed.
        RotasLogin.expirarSessao(LOGIN);
        FinanceiroActivity tela = abrir(2, R.id.recyclerViewCartoes).get();
        assertEquals("**** **** **** 4242", texto(lista(tela, R.id.recyclerViewCartoes).getChildAt(0), R.id.txtNumeroCartao));
        String tokenNovo = new Globals(tela).consultarTokenSessaoUsuario();
        assertNotEquals(tokenAntigo, tokenNovo);
        // The renewed token stored through Globals must match the one the backend now holds for
        // the member.
        assertEquals(Dados.associado(LOGIN).get("Token").getAsString(), tokenNovo);
    }

    @Test
    public void remocaoComSessaoExpiradaEnviadaDeNovoAposNovoLogin() {
        FinanceiroActivity tela = abrir(2, R.id.recyclerViewCartoes).get();
        // Expired only after the cards are listed, so the refused request is the removal itself,
        // which must be sent again after the new login.
        RotasLogin.expirarSessao(LOGIN);
        removerPrimeiroCartao(tela);
    }

    @Test
    public void modeloComPercentListado() {
        // The model contains a percent sign and must appear in the row exactly as stored.
        alterarSegundoVeiculo("CG 160 100%", "INATIVO");
        RecyclerView placas = lista(abrir(1, R.id.recyclerViewPlacas).get(), R.id.recyclerViewPlacas);
        TesteApp.aguardar(() -> placas.getChildCount() == 2);
        assertEquals("HONDA - CG 160 100%", texto(placas.getChildAt(1), R.id.txtModelo));
    }

    /** The first row bound again to the second vehicle, as the list does when it recycles a row. */
    @Test
    public void situacaoEmAvaliacaoNaLinhaReciclada() {
        alterarSegundoVeiculo("CG 160 FAN", "EM AVALIACAO / FOTOS EM ANALISE");
        RecyclerView placas = lista(abrir(1, R.id.recyclerViewPlacas).get(), R.id.recyclerViewPlacas);
        RecyclerView.ViewHolder linha = placas.findViewHolderForAdapterPosition(0);
        // Binding row 0's holder to position 1 is what recycling does; the status must then come
        // from the second vehicle.
        placas.getAdapter().bindViewHolder(linha, 1);
        assertEquals("EM AVALIACAO / FOTOS EM ANALISE", texto(linha.itemView, R.id.txtStatusVeiculo));
    }

    @Test
    public void bandeiraDoCartaoAnteriorNaoFicaNaLinhaReciclada() {
        // A copy of the first card with only the flag changed to ELO, so the two rows differ only
        // in their flag.
        JsonObject outro = RotasFinanceiro.cartoes(LOGIN).get(0).getAsJsonObject().deepCopy();
        outro.addProperty("bandeira_cartao", "ELO");
        RotasFinanceiro.cartoes(LOGIN).add(outro);
        RecyclerView cartoes = lista(abrir(2, R.id.recyclerViewCartoes).get(), R.id.recyclerViewCartoes);
        RecyclerView.ViewHolder linha = cartoes.findViewHolderForAdapterPosition(0);
        cartoes.getAdapter().bindViewHolder(linha, 1);
        // After rebinding to the ELO card the flag image must be empty, not the first card's image
        // left behind.
        assertNull(((ImageView) linha.itemView.findViewById(R.id.imagemBandeiraCartao)).getDrawable());
    }
}
