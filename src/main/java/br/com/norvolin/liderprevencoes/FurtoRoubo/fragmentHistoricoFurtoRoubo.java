/*
 * Fragment that lists the user's furto/roubo history. onCreateView shows a progress dialog, fills
 * a request DTO from Globals (association code, CPF and app session) and passes it as JSON to
 * AssociacaoRepositorio. The reply comes back as a FurtoRouboHistoricoEvento on the Otto bus and
 * is handled in retornoRepositorio. That handler dismisses the dialog and then fills the
 * RecyclerView, shows the empty notice, or shows an error toast. progress, gson, txtAviso and
 * _recyclerView are created in onCreateView and used by the handler, so the handler depends on
 * onCreateView having completed.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterGridFurtoRoubo;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaHistoricoAvisoFurtoRouboDTO;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FurtoRouboHistoricoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class fragmentHistoricoFurtoRoubo extends Fragment {
    Context _context;
    Gson gson;
    Globals globals;
    ProgressDialog progress;
    TextView txtAviso;

    RecyclerView _recyclerView;
    List<ClasseFurtoRoubo> _listaFurtoRoubo;
    ClasseAssociado _associado;
    boolean _visivel = false;

    public fragmentHistoricoFurtoRoubo() {
        // Required empty public constructor
    }
    /**
     * The "Associado" key must match the one read in onCreateView, and the object must be
     * Serializable to go into the Bundle.
     */
    public static fragmentHistoricoFurtoRoubo novaInstancia(ClasseAssociado associado) {
        fragmentHistoricoFurtoRoubo fragment = new fragmentHistoricoFurtoRoubo();
        Bundle args = new Bundle();
        args.putSerializable("Associado", associado);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // On any exception the stack trace is printed and null is returned, so the fragment has no
        // view.
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_historico_furto_roubo, container, false);

            txtAviso = view.findViewById(R.id.txtAviso);

            Bundle bundle = this.getArguments();
            // Taking the context from the container requires the fragment to be placed in a parent
            // view. A null container throws here and is caught below. Likewise, a fragment created
            // without novaInstancia has no arguments, so bundle is null and the next line throws.
            _context = container.getContext();
            _associado = (ClasseAssociado) bundle.getSerializable("Associado");

            globals = new Globals(getActivity());
            gson = new Gson();

            // Shown before the request and dismissed only in retornoRepositorio. If onCreateView
            // failed before this point, progress stays null and the handler falls into its generic
            // failure toast.
            progress = new ProgressDialog(_context);
            progress.setMessage("Carregando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();

            ClasseEntradaHistoricoAvisoFurtoRouboDTO avisoFurtoRouboDTO = new ClasseEntradaHistoricoAvisoFurtoRouboDTO();
            avisoFurtoRouboDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            avisoFurtoRouboDTO.setCpfAssociado(globals.consultarDadosUsuario().getCpf());
            avisoFurtoRouboDTO.setSessaoAplicativo(globals.consultarSessaoAplicativo());
            AssociacaoRepositorio associacaoRepositorio = new AssociacaoRepositorio(_context);
            // The request is fired before the RecyclerView is configured. This works only because
            // the reply is delivered through the bus, which this fragment joins in onCreate, and
            // always arrives after onCreateView returns.
            associacaoRepositorio.consultarFurtoRoubo(new Gson().toJson(avisoFurtoRouboDTO));


            _recyclerView = view.findViewById(R.id.recyclerListaFurtoRoubo);
            // Declares that the RecyclerView's own size does not depend on the adapter's contents,
            // which lets it skip re-measuring when items change.
            _recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(_context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            _recyclerView.setLayoutManager(layoutManager);
            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void retornoRepositorio(FurtoRouboHistoricoEvento event) {

        try {


            progress.dismiss();

            // There are three outcomes. A transport error message gives a long toast; "Sucesso"
            // false gives a short toast with "RetornoErro"; otherwise the list is parsed.
            if (event.mensagemErro == null) {

                // If the reply has no "Sucesso" key, get returns null, the call throws, and the
                // generic failure toast is shown.
                if (event.retornoFurtoRoubo.get("Sucesso").getAsBoolean()) {

                    JsonElement listaJson = event.retornoFurtoRoubo.get("ListaFurtoRoubo");

                    // Gson maps the JSON array onto ClasseFurtoRoubo objects. If "ListaFurtoRoubo"
                    // is missing or JSON null, this yields null and Arrays.asList throws, which
                    // ends in the generic toast.
                    ClasseFurtoRoubo[] arrayFurtoRoubo = gson.fromJson(listaJson, ClasseFurtoRoubo[].class);

                    //converter o array para lista
                    _listaFurtoRoubo = Arrays.asList(arrayFurtoRoubo);

                    // An empty array, such as [], gives size 0, so the user sees a toast plus the
                    // txtAviso notice instead of a list.
                    if (_listaFurtoRoubo.size() != 0) {
                        montarLista();
                    } else {
                        Toast.makeText(getActivity().getBaseContext(), "Nenhum histórico encontrado!", Toast.LENGTH_SHORT).show();
                        mensagemVazio();
                    }

                } else {
                    Toast.makeText(getActivity().getBaseContext(), event.retornoFurtoRoubo.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(getActivity().getBaseContext(), event.mensagemErro, Toast.LENGTH_LONG).show();

            }
        } catch (Exception ex) {
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Hides the empty notice first, then replaces any earlier adapter with one built from the
     * current _listaFurtoRoubo.
     */
    public void montarLista() {
        txtAviso.setVisibility(View.GONE);
        try {


            adapterGridFurtoRoubo furtoRouboAdapter =
                    new adapterGridFurtoRoubo(_context, _recyclerView, _listaFurtoRoubo);

            _recyclerView.setAdapter(furtoRouboAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only makes the notice visible and leaves any adapter already set on the RecyclerView in
     * place.
     */
    public void mensagemVazio() {
        txtAviso.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the fragment's whole life, so events posted while the fragment is
        // paused are still delivered to it. Register and unregister must stay paired, because Otto
        // rejects a double registration.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

}
