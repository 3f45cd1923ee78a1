/*
 * Covers registering a card from the finance screen's cards tab. Setup grants the fine location
 * permission, opens the tab and follows its add button into CadastrarCartaoActivity. Each child
 * screen (vehicle selection, terms) is opened with proxima and returned from with voltar, so the
 * card screen receives its result. The main test lets RotasFinanceiro refuse the card first, then
 * sets cartaoAceito and checks the stored card, its linked plate, the audit record and the
 * refreshed list. The other tests cover unlinking, a number changed after validation, a failed key
 * fetch and a recycled selection row.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.Payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RotasFinanceiro;
import backend.ServidorBackend;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.financeirolib.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.TesteFinanceiro;

public class CadastrarCartaoActivityTest extends TesteFinanceiro {
    private ActivityController<FinanceiroActivity> financeiro;
    private ActivityController<CadastrarCartaoActivity> cadastro;
    private CadastrarCartaoActivity tela;

    @Before
    public void iniciar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        financeiro = abrir(2, R.id.recyclerViewCartoes);
        financeiro.get().findViewById(R.id.vp_horizontal_ntb).findViewById(R.id.botaoAdicionarCartao).performClick();
        cadastro = proxima(financeiro, CadastrarCartaoActivity.class);
        tela = cadastro.get();
    }

    /** Links the member's first vehicle through the vehicle selection screen. */
    private RecyclerView vincularPrimeiroVeiculo() {
        tela.findViewById(R.id.botaoAdicionarVinculado).performClick();
        ActivityController<SelecionarVeiculosActivity> selecao = proxima(cadastro, SelecionarVeiculosActivity.class);
        RecyclerView veiculos = selecao.get().findViewById(R.id.recyclerViewVeiculos);
        // The member has two vehicles; waiting for both rows means the list has loaded.
        TesteApp.aguardar(() -> veiculos.getChildCount() == 2);
        veiculos.getChildAt(0).findViewById(R.id.botaoVincular).performClick();
        selecao.get().findViewById(R.id.botaoConfirmar).performClick();
        // Handing the selection's result back is what puts the vehicle in the card screen's linked
        // list.
        voltar(cadastro, selecao);
        RecyclerView vinculados = tela.findViewById(R.id.recyclerViewVeiculosVinculados);
        TesteApp.aguardar(() -> vinculados.getChildCount() == 1);
        assertEquals("ABC1D23", texto(vinculados.getChildAt(0), R.id.txtPlaca));
        return vinculados;
    }

    /** Saves the card and accepts the terms. */
    private void salvarAceitandoTermos() {
        // Saving first starts the terms screen; the save continues once the terms are accepted and
        // that result is handed back.
        tela.findViewById(R.id.botaoSalvarCartao).performClick();
        ActivityController<TermoUsoActivity> termos = proxima(cadastro, TermoUsoActivity.class);
        termos.get().findViewById(R.id.botaoAceitar).performClick();
        voltar(cadastro, termos);
    }

    /** Types the card number and fills the holder and CVV. */
    private void preencher(String numero) {
        digitarCartao(tela, numero);
        ((TextView) tela.findViewById(R.id.txtNomeCartao)).setText("MARIA DA SILVA");
        ((TextView) tela.findViewById(R.id.txtCvv)).setText("321");
    }

    @Test
    public void cartaoRecusadoPeloPadraoEDepoisCadastradoComOVeiculo() {
        vincularPrimeiroVeiculo();
        preencher("5555555555554444");
        ((Spinner) tela.findViewById(R.id.spinnerValidadeAno)).setSelection(2);

        salvarAceitandoTermos();
        String recusa = "Este cartão não pode ser utilizado, verifique junto a sua instituição financeira.";
        // cartaoAceito is still false, so the backend refuses and the member keeps only the one
        // card already stored.
        TesteApp.aguardar(() -> recusa.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, RotasFinanceiro.cartoes(LOGIN).size());

        RotasFinanceiro.cartaoAceito = true;
        salvarAceitandoTermos();
        TesteApp.aguardar(() -> "Cartão de crédito cadastrado com sucesso!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // After both attempts there is a single audit entry.
        assertEquals(1, RotasFinanceiro.auditorias.size());
        // The new card is second in the backend's list and carries the linked plate as a string.
        assertEquals("ABC1D23", RotasFinanceiro.cartoes(LOGIN).get(1).getAsJsonObject().get("veiculos_vinculados").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TesteApp.aguardar(tela::isFinishing);
        // Finishing the card screen and handing back its result makes the cards tab reload, now
        // with two rows.
        voltar(financeiro, cadastro);
        TesteApp.aguardar(() -> lista(financeiro.get(), R.id.recyclerViewCartoes).getChildCount() == 2);
    }

    @Test
    public void veiculoDesvinculado() {
        RecyclerView vinculados = vincularPrimeiroVeiculo();
        // Removing the only linked vehicle leaves the list empty, and saving is then refused with
        // a toast.
        vinculados.getChildAt(0).findViewById(R.id.botaoRemoverVeiculo).performClick();
        TesteApp.aguardar(() -> vinculados.getChildCount() == 0);
        preencher("5555555555554444");
        tela.findViewById(R.id.botaoSalvarCartao).performClick();
        assertEquals("Nenhum veículo vinculado a este cartão.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numeroTrocadoDepoisDeValidadoEOQueSeValida() {
        vincularPrimeiroVeiculo();
        preencher("5555555555554444");
        ((TextView) tela.findViewById(R.id.txtNumeroCartao)).setText("");
        // The number is retyped with a different last digit after a valid one, so saving must
        // check the field's current number.
        digitarCartao(tela, "5555555555554445");
        tela.findViewById(R.id.botaoSalvarCartao).performClick();
        assertEquals("Favor informar um cartão de crédito válido.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void falhaAoObterAChavePublicaFechaOProgresso() {
        vincularPrimeiroVeiculo();
        preencher("5555555555554444");
        // The backend is stopped after the screens loaded, so the failure comes when the save asks
        // for the public key.
        ServidorBackend.parar();
        salvarAceitandoTermos();
        // The progress dialog opened for the save must close on that failure instead of staying
        // up.
        TesteApp.aguardar(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first row of the vehicle selection bound again to the second vehicle, as the list does when it recycles a row. */
    @Test
    public void situacaoEmAvaliacaoNaLinhaRecicladaDaSelecao() {
        alterarSegundoVeiculo("CG 160 FAN", "EM AVALIACAO / FOTOS EM ANALISE");
        tela.findViewById(R.id.botaoAdicionarVinculado).performClick();
        RecyclerView veiculos = proxima(cadastro, SelecionarVeiculosActivity.class).get().findViewById(R.id.recyclerViewVeiculos);
        TesteApp.aguardar(() -> veiculos.getChildCount() == 2);
        RecyclerView.ViewHolder linha = veiculos.findViewHolderForAdapterPosition(0);
        // Rebinding row 0 to position 1 must show the second vehicle's status, not the first's.
        veiculos.getAdapter().bindViewHolder(linha, 1);
        assertEquals("EM AVALIACAO / FOTOS EM ANALISE", texto(linha.itemView, R.id.txtStatusVeiculo));
    }
}
