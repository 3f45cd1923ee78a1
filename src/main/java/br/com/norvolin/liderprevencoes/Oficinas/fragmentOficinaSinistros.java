/*
 * Lists the claim photos of one workshop on a second page. onCreateView shows a spinner, sends a
 * Gson-serialized request with the association code, workshop id and app session through
 * AssociacaoRepositorio, and sets up a vertical RecyclerView. The reply arrives as an
 * OficinaFotosEvento on the Otto bus in retornoRepositorio. That handler closes the spinner,
 * checks the error fields and the "Sucesso" flag, parses "ListaOficinaSinistros" and hands the
 * list to montarLista. The handler relies on progress, _context and gson from onCreateView, and on
 * _recyclerView for the list.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterGridOficinasFotosSinistro;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaOficinasSinistroDTO;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinasFotos;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.OficinaFotosEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class fragmentOficinaSinistros extends Fragment {

    ClasseOficinas _oficina;

    private AssociacaoRepositorio _repositorioAssociacao;
    Gson gson;
    Context _context;
    RecyclerView _recyclerView;
    /**
     * Replaced on each successful reply. Arrays.asList gives a fixed-size list backed by the
     * parsed array.
     */
    List<ClasseOficinasFotos> _listaOficinaFotos;
    ProgressDialog progress;

    public static fragmentOficinaSinistros novaInstancia(ClasseOficinas oficina) {
        try {
            fragmentOficinaSinistros fragment = new fragmentOficinaSinistros();

            Bundle args = new Bundle();
            args.putSerializable("Oficina", oficina);
            fragment.setArguments(args);

            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so the workshop
     * travels in the arguments set by novaInstancia instead.
     */
    public fragmentOficinaSinistros() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(
                    R.layout.fragment_oficina_sinistros, container, false);

            _context = view.getContext();
            _oficina = (ClasseOficinas) getArguments().getSerializable("Oficina");

            // Shown until retornoRepositorio dismisses it. The handler dismisses it as its first
            // step, so an error reply also closes it.
            progress = new ProgressDialog(_context);
            progress.setMessage("Carregando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();

            Globals globals = new Globals(getActivity());
            gson = new Gson();
            _repositorioAssociacao = new AssociacaoRepositorio(getActivity().getApplicationContext());

            // The repository receives the request as a JSON string of this DTO.
            ClasseEntradaOficinasSinistroDTO _entidadeDTO = new ClasseEntradaOficinasSinistroDTO();
            _entidadeDTO.setCodigoAssociacao(_oficina.getCodigoAssociacao());
            _entidadeDTO.setIdOficina(_oficina.getId());
            _entidadeDTO.setSessaoAplicativo(globals.consultarSessaoAplicativo());

            // The fragment is already on the bus since onCreate, so the reply is delivered
            // whenever it arrives.
            _repositorioAssociacao.consultarOficinaSinistros(gson.toJson(_entidadeDTO));

            _recyclerView = view.findViewById(R.id.cardList);

            // The RecyclerView's own size does not change with the adapter contents, letting it
            // skip layout passes when items change.
            _recyclerView.setHasFixedSize(true);

            LinearLayoutManager _layoutManager = new LinearLayoutManager(_context);
            _layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            _recyclerView.setLayoutManager(_layoutManager);

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the fragment's whole life, so a reply posted while it is paused is still
        // delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }

    /**
     * Checks the reply in order. A non-null mensagemErro is shown as a long toast; otherwise
     * "Sucesso" false shows "RetornoErro"; a JSON null list shows a generic failure; only a list
     * builds the adapter. For example, {"Sucesso":false,"RetornoErro":"x"} only shows "x". Any
     * exception, such as one from a missing "Sucesso" key, ends in the general failure toast.
     */
    @Subscribe
    public void retornoRepositorio(OficinaFotosEvento eventoOficina)
    {
        try
        {
            progress.dismiss();

            if (eventoOficina.mensagemErro == null)
            {
                JsonObject objetoJson = eventoOficina.retornoOficina;

                if (objetoJson.get("Sucesso").getAsBoolean())
                {
                    JsonElement jsonListaSinistros = objetoJson.get("ListaOficinaSinistros");

                    if (!jsonListaSinistros.isJsonNull())
                    {
                        // Gson maps each JSON object of the array to a ClasseOficinasFotos by
                        // field name.
                        _listaOficinaFotos = Arrays.asList(gson.fromJson(jsonListaSinistros, ClasseOficinasFotos[].class));

                        montarLista();
                    }else{
                        Toast.makeText(_context, "Falha ao buscar informações de Oficinas!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(_context, objetoJson.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(_context, eventoOficina.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }catch(Exception e)
        {
            Toast.makeText(_context, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new adapter with the current list on each call, replacing any adapter already set
     * on the RecyclerView.
     */
    public void montarLista() {
        try {
            adapterGridOficinasFotosSinistro cardAdapter = new adapterGridOficinasFotosSinistro(_context, _recyclerView, _listaOficinaFotos);
            _recyclerView.setAdapter(cardAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
