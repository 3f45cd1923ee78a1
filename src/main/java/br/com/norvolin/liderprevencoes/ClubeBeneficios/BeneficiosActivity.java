/*
 * Loads the association's benefit categories when the screen is created. A tap turns the marked
 * positions into category codes and queries the benefits for those codes. Both requests go out as
 * JSON through AssociacaoRepositorio and come back as Otto events handled by the two @Subscribe
 * methods. _listaCategorias is indexed by the same positions as the ListView's checked items,
 * which is how a marked row becomes a category code. Each benefit list fills two views at once:
 * the vertical ListView and a horizontal RecyclerView banner. The shared ProgressDialog is shown
 * before each request and closed at the start of its handler.
 */
package br.com.norvolin.liderprevencoes.ClubeBeneficios;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterListaBeneficios;
import br.com.norvolin.liderprevencoes.Adapters.adapterListaBeneficiosRecycler;
import br.com.norvolin.liderprevencoes.Adapters.adapterListaCategorias;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaBeneficiosDTO;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaGenerica;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseCategoriaBeneficio;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.BeneficioEvento;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.CategoriaBeneficioEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Benefits club: lists the association's benefit categories with their counts; each tap on a
 * category marks or unmarks it and loads the benefits of all marked categories.
 */
public class BeneficiosActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtTituloActivity;
    TextView txtNomeUsuarioBoasVindas;
    ListView listaCategorias;
    ListView listaBeneficios;
    RecyclerView recyclerBeneficiosBanner;

    Globals globals;
    ProgressDialog progress;
    private AssociacaoRepositorio _repositorioAssociacao;
    /**
     * Set only by a successful retornoCategorias, which also gives listaCategorias its adapter;
     * the ListView has no rows before that, so no tap can reach consultarBeneficios while this is
     * null.
     */
    List<ClasseCategoriaBeneficio> _listaCategorias;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficios);
        // Registered for the screen's whole life, so a reply that arrives while it is paused
        // still closes its progress dialog.
        BusProvider.getInstance().register(this);
        toolbar = findViewById(R.id.minhatoolbar);
        txtTituloActivity = findViewById(R.id.txtTituloActivity);
        txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
        listaCategorias = findViewById(R.id.listaCategorias);
        listaBeneficios = findViewById(R.id.listaBeneficios);
        recyclerBeneficiosBanner = findViewById(R.id.recyclerBeneficiosBanner);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_beneficios);

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . . ");

        globals = new Globals(this);
        _repositorioAssociacao = new AssociacaoRepositorio(this);

        // Only the first word of the name is shown: "Maria Silva" becomes "Maria".
        if (globals.consultarDadosUsuario() != null)
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        else
            txtNomeUsuarioBoasVindas.setText("visitante.");

        // Horizontal and not reversed, so banners scroll left to right in list order.
        recyclerBeneficiosBanner.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // By the time this listener runs, the ListView has already updated its checked positions
        // for the tap, so consultarBeneficios reads the new selection.
        listaCategorias.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                consultarBeneficios();
            }
        });
        findViewById(R.id.botaoVoltar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first request; benefits are only requested later, from category taps.
        consultarCategorias();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    public void consultarCategorias() {
        ClasseEntradaGenerica entrada = new ClasseEntradaGenerica();
        entrada.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
        entrada.setSessaoAplicativo(globals.consultarSessaoAplicativo());
        // Shown before sending, so retornoCategorias always has an open dialog to dismiss.
        progress.show();
        _repositorioAssociacao.consularCategoriasBeneficio(gson.toJson(entrada));
    }

    /**
     * Sends the codes of the marked categories; with none marked the benefit lists are emptied.
     */
    public void consultarBeneficios() {
        List<Integer> categorias = new ArrayList<Integer>();
        // Holds marked state by row position, which matches the index into _listaCategorias.
        SparseBooleanArray marcadas = listaCategorias.getCheckedItemPositions();
        // Example: with codes [5, 8, 11] and rows 0 and 2 marked, categorias becomes [5, 11].
        for (int i = 0; i < _listaCategorias.size(); i++) {
            if (marcadas.get(i))
                categorias.add(_listaCategorias.get(i).getCodigo());
        }
        if (categorias.isEmpty()) {
            mostrarBeneficios(null);
            return;
        }
        ClasseEntradaBeneficiosDTO entrada = new ClasseEntradaBeneficiosDTO();
        entrada.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
        entrada.setListaCategorias(categorias);
        entrada.setSessaoAplicativo(globals.consultarSessaoAplicativo());
        // Each tap sends a new request; each reply replaces the lists, so the lists show whichever
        // reply is handled last.
        progress.show();
        _repositorioAssociacao.consularBeneficiosPorCategoria(gson.toJson(entrada));
    }

    private void mostrarBeneficios(List<ClasseBeneficio> lista) {
        // Both views get new adapters built from the same list, so they always show the same
        // benefits.
        listaBeneficios.setAdapter(new adapterListaBeneficios(this, lista));
        recyclerBeneficiosBanner.setAdapter(new adapterListaBeneficiosRecycler(lista, this, recyclerBeneficiosBanner));
    }

    @Subscribe
    public void retornoCategorias(CategoriaBeneficioEvento evento) {
        try {
            // Dismissed first, so every outcome closes the dialog, including the exception path.
            progress.dismiss();
            if (evento.mensagemErro == null) {
                if (evento.retornoCategorias.get("Sucesso").getAsBoolean()) {
                    // Arrays.asList keeps the server order, so row i of the adapter is
                    // _listaCategorias.get(i), the mapping consultarBeneficios relies on.
                    _listaCategorias = Arrays.asList(gson.fromJson(evento.retornoCategorias.get("ListaCategorias"), ClasseCategoriaBeneficio[].class));
                    listaCategorias.setAdapter(new adapterListaCategorias(this, _listaCategorias));
                } else {
                    // A false "Sucesso" shows the server text under "RetornoErro"; the category
                    // list keeps any adapter it already had.
                    Toast.makeText(getBaseContext(), evento.retornoCategorias.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // A missing or null key throws inside the try and lands here.
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A refused or failed query empties the benefit lists, so they never show benefits of
     * categories that are no longer marked.
     */
    @Subscribe
    public void retornoBeneficios(BeneficioEvento evento) {
        try {
            progress.dismiss();
            mostrarBeneficios(null);
            if (evento.mensagemErro == null) {
                if (evento.retornoBeneficio.get("Sucesso").getAsBoolean()) {
                    // If parsing throws, the lists stay empty from the clear above and the generic
                    // message is shown.
                    mostrarBeneficios(Arrays.asList(gson.fromJson(evento.retornoBeneficio.get("ListaBeneficios"), ClasseBeneficio[].class)));
                } else {
                    // The lists stay empty after a refusal, as they do after a request error.
                    Toast.makeText(getBaseContext(), evento.retornoBeneficio.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
