/*
 * Covers paying an open invoice by card. Setup opens the finance screen, then the first invoice's
 * details, then the payment screen started from the pay button, keeping each ActivityController so
 * results can be handed back. Outcomes are read from the dialog the screen shows, and
 * RotasFinanceiro.pagamentoAceito decides which one appears. The other tests check the card number
 * field: validation must follow the number currently in the field, digit groups must survive a
 * delete with no key event, and an invalid number is refused as it is typed.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.PagamentoAvulso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RotasFinanceiro;
import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.financeirolib.FinanceiroActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.SegundaViaLib.SegundaViaDetalhesActivity;
import br.com.norvolin.modulofinanceiro.financeirolib.TesteFinanceiro;

public class PagamentoCartaoActivityTest extends TesteFinanceiro {
    /**
     * The three controllers are kept so that voltar can pass results back up the chain, payment to
     * details to finance.
     */
    private ActivityController<FinanceiroActivity> financeiro;
    private ActivityController<SegundaViaDetalhesActivity> detalhes;
    private ActivityController<PagamentoCartaoActivity> pagamento;
    private PagamentoCartaoActivity tela;

    @Before
    public void iniciar() throws Exception {
        financeiro = abrir(0, R.id.recyclerViewFaturas);
        detalhes = abrirFatura(financeiro, 0);
        detalhes.get().findViewById(R.id.botaoPagar).performClick();
        pagamento = proxima(detalhes, PagamentoCartaoActivity.class);
        tela = pagamento.get();
    }

    /** Pays and gives the outcome dialog (transacao_aceita or transacao_negada). */
    private Dialog pagar() {
        tela.findViewById(R.id.botaoEfetuarPagamento).performClick();
        // Waits until the latest dialog carries the dismiss button, so an earlier dialog without
        // that button is not returned.
        TesteApp.aguardar(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.botao_dismiss_alert) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the card number, fills the other fields and ticks the terms. */
    private void preencher(String numero) {
        digitarCartao(tela, numero);
        ((Spinner) tela.findViewById(R.id.spinnerValidadeAno)).setSelection(1);
        ((TextView) tela.findViewById(R.id.txtNomeCartao)).setText("MARIA DA SILVA");
        ((TextView) tela.findViewById(R.id.txtCvv)).setText("123");
        ((CheckBox) tela.findViewById(R.id.termos_checkbox)).setChecked(true);
    }

    @Test
    public void recusadoPeloPadraoEAceitoRecarregaAsFaturas() {
        // pagamentoAceito keeps its default here, so the backend refuses this first attempt.
        preencher("4111111111111111");

        Dialog negado = pagar();
        assertEquals("Pagamento recusado pela operadora do cartão.", texto(negado.getWindow().getDecorView(), R.id.error_title));
        // Dismissing the refusal leaves the payment screen open for the retry.
        negado.findViewById(R.id.botao_dismiss_alert).performClick();

        RotasFinanceiro.pagamentoAceito = true;
        Dialog aceito = pagar();
        assertNull(aceito.findViewById(R.id.error_title));
        aceito.findViewById(R.id.botao_dismiss_alert).performClick();
        // Dismissing the accepted payment's dialog finishes the payment screen.
        assertTrue(tela.isFinishing());

        // Passing the result back finishes the details screen as well; passing it on to the
        // finance screen makes it reload, so the first invoice turns BAIXADO.
        voltar(detalhes, pagamento);
        assertTrue(detalhes.get().isFinishing());
        voltar(financeiro, detalhes);
        TesteApp.aguardar(() -> "BAIXADO".equals(texto(lista(financeiro.get(), R.id.recyclerViewFaturas).getChildAt(0), R.id.txtStatusFatura)));
    }

    @Test
    public void numeroTrocadoDepoisDeValidadoEOQueSeValida() {
        RotasFinanceiro.pagamentoAceito = true;
        preencher("4111111111111111");
        ((TextView) tela.findViewById(R.id.txtNumeroCartao)).setText("");
        digitarCartao(tela, "4111111111111112");
        tela.findViewById(R.id.botaoEfetuarPagamento).performClick();
        assertEquals("Favor informar um Cartão de Crédito válido.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultadoQueChegaComATelaPausadaEMostrado() {
        RotasFinanceiro.pagamentoAceito = true;
        preencher("4111111111111111");
        tela.findViewById(R.id.botaoEfetuarPagamento).performClick();
        // Pausing right after the click; the result dialog must still appear once the reply
        // arrives.
        pagamento.pause();
        TesteApp.aguardar(() -> ShadowDialog.getLatestDialog().findViewById(R.id.botao_dismiss_alert) != null);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.error_title));
    }

    /** An on-screen keyboard deletes with no key event. */
    @Test
    public void espacoDoGrupoApagadoSemEventoDeTecla() {
        digitarCartao(tela, "1234");
        TextView campo = tela.findViewById(R.id.txtNumeroCartao);
        // Deletes the character after the fourth digit, the group space the field inserted,
        // straight from the Editable as an on-screen keyboard would. The field must return to the
        // bare digits.
        campo.getEditableText().delete(4, 5);
        assertEquals("1234", campo.getText().toString());
    }

    @Test
    public void cartaoInvalidoRecusado() {
        // The refusal toast appears while the number is typed, without pressing pay.
        digitarCartao(tela, "4111111111111112");
        assertEquals("Cartão inválido ou não aceito.", ShadowToast.getTextOfLatestToast());
    }
}
