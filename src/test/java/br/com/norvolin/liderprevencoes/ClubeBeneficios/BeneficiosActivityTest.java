/*
 * Opens the benefits club screen against the test backend and checks the category list, the
 * benefits list and the banner carousel it fills. Clicking a category toggles it in the chosen
 * set. The benefits and banners then reload for the chosen categories, and a category with no
 * benefits brings back a refusal shown as a toast.
 */
package br.com.norvolin.liderprevencoes.ClubeBeneficios;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeneficiosActivityTest {
    private ListView categorias;
    private ListView beneficios;
    private RecyclerView banners;

    /**
     * Every test starts from a fresh backend and an open screen, and waits for the category
     * adapter, which is set only once the categories have arrived.
     */
    @Before
    public void abrir() throws Exception {
        TesteApp.iniciarBackend();
        BeneficiosActivity tela = Robolectric.buildActivity(BeneficiosActivity.class).setup().get();
        categorias = tela.findViewById(R.id.listaCategorias);
        beneficios = tela.findViewById(R.id.listaBeneficios);
        banners = tela.findViewById(R.id.recyclerBeneficiosBanner);
        TesteApp.aguardar(() -> categorias.getAdapter() != null);
    }

    /**
     * Builds each row through the adapter and reads one TextView from it, so rows not laid out on
     * screen are read too; with no adapter yet it returns an empty list instead of failing.
     */
    private static List<String> textos(ListView lista, int id) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
            textos.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(id)).getText().toString());
        }
        return textos;
    }

    @Test
    public void categoriasComQuantidadeEBeneficiosDasEscolhidas() {
        assertEquals(Arrays.asList("Saúde", "Alimentação", "Educação"), textos(categorias, R.id.labelCategoria));
        assertEquals(Arrays.asList("2", "1", "0"), textos(categorias, R.id.quantidadeBeneficios));

        categorias.performItemClick(null, 0, 0);
        TesteApp.aguardar(() -> !textos(beneficios, R.id.labelTitulo).isEmpty());
        assertEquals(Arrays.asList("20% em consultas", "10% em exames"), textos(beneficios, R.id.labelTitulo));
        assertEquals(Arrays.asList("Clínica Vida", "Laboratório Central"), textos(beneficios, R.id.labelEmpresa));
        assertEquals(2, banners.getAdapter().getItemCount());

        // Adding Alimentação gives 2 + 1 = 3 benefits, and clicking Saúde again removes it,
        // leaving the single Alimentação benefit.
        categorias.performItemClick(null, 1, 1);
        TesteApp.aguardar(() -> textos(beneficios, R.id.labelTitulo).size() == 3);
        categorias.performItemClick(null, 0, 0);
        TesteApp.aguardar(() -> textos(beneficios, R.id.labelTitulo).size() == 1);
        assertEquals(Arrays.asList("Sobremesa grátis"), textos(beneficios, R.id.labelTitulo));
    }

    @Test
    public void respostaRecusadaMostraSuaMensagem() {
        // Educação has a count of 0, so choosing it alone makes the backend refuse, and both lists
        // stay empty.
        categorias.performItemClick(null, 2, 2);
        TesteApp.aguardar(() -> "Nenhum benefício encontrado para as categorias escolhidas.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, textos(beneficios, R.id.labelTitulo).size());
        assertEquals(0, banners.getAdapter().getItemCount());
    }

    /**
     * Builds the screen through TesteApp.abrirPausada so the categories arrive while it is paused,
     * and passes once the adapter is set anyway.
     */
    @Test
    public void categoriasChegamComATelaPausada() {
        org.robolectric.android.controller.ActivityController<BeneficiosActivity> controle =
                TesteApp.abrirPausada(Robolectric.buildActivity(BeneficiosActivity.class));
        ListView lista = controle.get().findViewById(R.id.listaCategorias);
        TesteApp.aguardar(() -> lista.getAdapter() != null);
        controle.destroy();
    }
}
