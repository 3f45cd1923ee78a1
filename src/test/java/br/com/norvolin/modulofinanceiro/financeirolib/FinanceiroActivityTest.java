package br.com.norvolin.modulofinanceiro.financeirolib;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.norvolin.TesteApp;
import br.com.norvolin.modulofinanceiro.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FinanceiroActivityTest {

    @Before
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
        TesteFinanceiro.entrar();
    }

    @After
    public void terminar() {
        TesteFinanceiro.fechar();
    }

    @Test
    public void faturasListadasComSituacao() {
        FinanceiroActivity tela = TesteFinanceiro.abrir(0, R.id.recyclerViewFaturas).get();
        RecyclerView faturas = TesteFinanceiro.lista(tela, R.id.recyclerViewFaturas);
        assertEquals(2, faturas.getChildCount());
        assertEquals("ABERTO", ((TextView) faturas.getChildAt(0).findViewById(R.id.txtStatusFatura)).getText().toString());
        assertEquals("10/01/2027", ((TextView) faturas.getChildAt(0).findViewById(R.id.txtDataVencimento)).getText().toString());
        assertEquals("BAIXADO", ((TextView) faturas.getChildAt(1).findViewById(R.id.txtStatusFatura)).getText().toString());
    }
}
