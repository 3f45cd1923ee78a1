/*
 * Lets the user pick one of their vehicles by plate, list that plate's event protocols, and open
 * one protocol's details. Requests go through UsuarioRepositorio, and the answers come back as
 * Otto events to the @Subscribe methods. The bus reaches those methods between onCreate and
 * onDestroy. The calls must happen in order: authentication stores token_usuario in _usuarioDTO and
 * fills the plate spinner; the protocol search needs that token and saves token_fornecedor from
 * its reply; a details request sends token_fornecedor with the chosen protocol and plate. Progress
 * dialogs and _jsonObject are shared across these steps and reused by each reply.
 */
package br.com.norvolin.modulosiga.controller;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.adapter.AdapterProtocolos;
import br.com.norvolin.modulosiga.dto.AutenticaoUsuarioDTO;
import br.com.norvolin.modulosiga.dto.DetalhesEventosDTO;
import br.com.norvolin.modulosiga.dto.EventosDTO;
import br.com.norvolin.modulosiga.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulosiga.objetodominio.ClasseAssociado;
import br.com.norvolin.modulosiga.objetodominio.ClasseConfiguracaoModuloSiga;
import br.com.norvolin.modulosiga.objetodominio.ClasseProtocolo;
import br.com.norvolin.modulosiga.objetodominio.ClasseVeiculo;
import br.com.norvolin.modulosiga.repositorio.UsuarioRepositorio;
import br.com.norvolin.modulosiga.repositorio.evento.AutenticacaoEvento;
import br.com.norvolin.modulosiga.repositorio.evento.DetalhesSinistroEvento;
import br.com.norvolin.modulosiga.repositorio.evento.EventosPlacaEvento;
import br.com.norvolin.modulosiga.util.BusProvider;
import br.com.norvolin.modulosiga.util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SigaActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageButton botaoVoltar;
    private AppCompatButton botaoBuscarEventos;
    private AppCompatTextView txtTituloActivity, txtNomeUsuarioBoasVindas;
    private NestedScrollView scrollViewDados;
    private LinearLayoutCompat _viewDados;
    private List<ClasseVeiculo> _listaDeVeiculos;
    private Toolbar toolbar;
    private Spinner spinnerSelecaoPlacas;
    private RecyclerView _recyclerListaProtocolos;
    private AdapterProtocolos _adapterListaProtocolos;
    /**
     * Holds the login credentials. After a successful authentication its token becomes the user
     * token that listarProtocolos checks for and sends.
     */
    private AutenticaoUsuarioDTO _usuarioDTO;
    private String _login;
    private String _senha;
    private Globals _globals;
    private Gson _gson;
    private int _codigoAssociacaoUsuario;
    private UsuarioRepositorio _usuarioRepositorio;
    private ProgressDialog _progress;
    /**
     * _placaSelecionada and _tipoVeiculoSelecionado follow the spinner. token_fornecedor is set
     * only by a protocol-list reply and is sent with every later details request.
     */
    private String _placaSelecionada, _tipoVeiculoSelecionado, token_fornecedor;
    private JsonObject _jsonObject;
    private JsonArray _jsonArray;
    private JsonElement _jsonElement;
    private LinearLayoutManager _linearLayoutManager;
    private EventosDTO _eventosDTO;
    private ClasseVeiculo _veiculoSelecionado;
    private ClasseAssociado _associado;
    /**
     * The protocol whose details were requested last. mostrarDetalhesSinistro reads its date,
     * situation and number for the next screen.
     */
    private ClasseProtocolo _protocolo;
    private ClasseAssociacao _associacao;
    private ClasseConfiguracaoModuloSiga _configuracaoLib;
    private DetalhesEventosDTO _detalhesEventosDTO;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siga);
        // Registered for the screen's whole life, so a reply that arrives while it is paused
        // still closes its progress dialog.
        BusProvider.getInstance().register(this);

        _gson = new Gson();
        _globals = new Globals(SigaActivity.this);
        _eventosDTO = new EventosDTO();
        _usuarioDTO = new AutenticaoUsuarioDTO();
        _protocolo = new ClasseProtocolo();
        _detalhesEventosDTO = new DetalhesEventosDTO();

        _progress = new ProgressDialog(this);
        _usuarioRepositorio  = new UsuarioRepositorio(SigaActivity.this);
        _linearLayoutManager = new LinearLayoutManager(SigaActivity.this);

        _associacao = _globals.consultarDadosAssociacao();
        _associado = _globals.consultarDadosUsuario();

        // The credentials come from the stored association data, not from user input on this
        // screen.
        _login          = _associacao.getUsuarioEmail();
        _senha          = _associacao.getSenhaEmail();

        _codigoAssociacaoUsuario =  _globals.consultarCodigoAssociacaoLoginUsuario();

        _listaDeVeiculos = _associado.getListaVeiculos();

        // This dialog stays up until retornoAutenticao dismisses it, on either success or error.
        _progress.setMessage("Autenticando...");
        _progress.show();

        capturarComponentesTela();
        configurarComponentesTela();

        // The reply arrives at retornoAutenticao, which the bus reaches since this activity
        // registered at the top of onCreate.
        autenticarUsuario();

    }

    private void capturarComponentesTela(){
        try {

            toolbar = findViewById(R.id.minhatoolbar);
            txtTituloActivity = findViewById(R.id.txtTituloActivity);
            botaoVoltar = findViewById(R.id.botaoVoltar);
            botaoBuscarEventos = findViewById(R.id.botaoBuscarEventos);
            spinnerSelecaoPlacas = findViewById(R.id.spinnerSelecaoPlacas);
            scrollViewDados = findViewById(R.id.scrollViewDados);
            _viewDados = findViewById(R.id.viewDados);
            _recyclerListaProtocolos = findViewById(R.id.recyclerListaProtocolos);
            txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void configurarComponentesTela(){
        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText(getResources().getString(R.string.titulo_activity_siga));

            // The protocol area stays hidden until a successful protocol-list reply makes it
            // visible.
            _viewDados.setVisibility(View.INVISIBLE);

            botaoVoltar.setOnClickListener(this);
            botaoBuscarEventos.setOnClickListener(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Called only after authentication succeeds, so the spinner fills only once a user token
     * exists.
     */
    protected void configurarSpinnerPlacas() {
        try{

            List<String> listaPlacas = new ArrayList<>();

            for (ClasseVeiculo _classe: _listaDeVeiculos) {
                listaPlacas.add(_classe.getPlaca());
            }

            // The labels are added in the same order as _listaDeVeiculos, so a spinner position is
            // also an index into that list.
            ArrayAdapter<String> adaptSpinner = new ArrayAdapter<>(SigaActivity.this, android.R.layout.simple_spinner_item, listaPlacas);
            adaptSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSelecaoPlacas.setAdapter(adaptSpinner);
            spinnerSelecaoPlacas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    // Position 1 selects the second vehicle's plate and type. With no vehicles
                    // nothing is selected, the plate stays null, and the search sends no request.
                    _veiculoSelecionado = _listaDeVeiculos.get(position);
                    _placaSelecionada = _veiculoSelecionado.getPlaca();
                    _tipoVeiculoSelecionado = _listaDeVeiculos.get(position).getTipo();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void autenticarUsuario(){
        try {

            _usuarioDTO.setUsuario(_login);
            _usuarioDTO.setSenha(_senha);
            // The stored private key is sent as the starting token; the token_usuario from a
            // successful reply replaces it.
            _usuarioDTO.setToken(_globals.consultarChavePrivadaV2Usuario());

            _usuarioRepositorio.autenticarUsuario(_usuarioDTO);

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Handles the authentication reply. A null mensagemErro means success: the reply's
     * token_usuario is stored, the greeting is set and the spinner is filled. Otherwise the error
     * text is shown as a toast.
     */
    @Subscribe
    public void retornoAutenticao(final AutenticacaoEvento event){
        try {

            if (event.mensagemErro == null) {
                _jsonObject = event.retornoAutenticao.getAsJsonObject();
                JsonElement tokenUsuario = _jsonObject.get("token_usuario");

                // listarProtocolos sends only this value. Until this line runs, its token still
                // holds the private key from the request.
                _usuarioDTO.setToken(tokenUsuario.getAsString());

                if (_associado != null) {
                    txtNomeUsuarioBoasVindas.setText(_associado.getNome().split(" ")[0]);
                }

                configurarSpinnerPlacas();
                _progress.dismiss();
            }else {
                _progress.dismiss();
                Toast.makeText(this, event.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and asks for the plate's events. The request goes out only when both
     * the plate and the user token are non-null.
     */
    private void listarProtocolos(String placa) {
        try {

            _progress.setMessage("Coletando dados...");
            _progress.show();

            if (placa != null && _usuarioDTO.getToken() != null) {
                _eventosDTO.setPlaca(placa);
                _eventosDTO.setToken(_usuarioDTO.getToken());

                _usuarioRepositorio.listarEventoPlaca(_eventosDTO);
            } else {
                _progress.setMessage("Erro NULL");
                _progress.show();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Handles the protocol-list reply. On success it reveals the data area and rebuilds the list.
     * On an error message it dismisses the dialog and shows the message as a toast.
     */
    @Subscribe
    public void retornoEventosPlaca(final EventosPlacaEvento event){
        try {
            if (event.mensagemErro == null) {
                _jsonObject = event.retornoEventosPlaca.getAsJsonObject();

                if (_jsonObject != null) {
                    _viewDados.setVisibility(View.VISIBLE);
                    carregarListaProtocolos(_jsonObject);
                } else {

                    JsonElement msg = _jsonObject.get("mensagem");
                    String aux = msg.getAsString();

                    if (aux.equals("Não aceitável.")) {
                        JsonObject j = _jsonObject.get("error").getAsJsonObject();
                        Toast.makeText(this, j.toString(), Toast.LENGTH_LONG).show();
                    }
                    Toast.makeText(this, "Eventos NULL: " + event.mensagemErro, Toast.LENGTH_LONG).show();
                    _progress.dismiss();
                }
            }else {
                _progress.dismiss();
                Toast.makeText(this, event.mensagemErro, Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog first, then replaces the recycler's adapter with one built
     * from this reply. Each search fully replaces the previous list.
     */
    public void carregarListaProtocolos(JsonObject retornoEventosPlaca) {
        try {
            _progress.dismiss();
            List<ClasseProtocolo> list = getStringListFromJsonObject(retornoEventosPlaca);
            _recyclerListaProtocolos.setHasFixedSize(true);
            _recyclerListaProtocolos.setNestedScrollingEnabled(true);
            _linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            _recyclerListaProtocolos.setLayoutManager(_linearLayoutManager);

            _adapterListaProtocolos = new AdapterProtocolos(SigaActivity.this, list);
            _recyclerListaProtocolos.setAdapter(_adapterListaProtocolos);
            _recyclerListaProtocolos.requestLayout();
            _recyclerListaProtocolos.invalidate();
            _adapterListaProtocolos.notifyDataSetChanged();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads token_fornecedor and the "eventos" array from the reply. Two events give
     * ClasseProtocolo ids 0 and 1 with protocolo, data_cadastro_evento and situacao_evento. Any
     * missing field returns null instead of a partial list.
     */
    public List<ClasseProtocolo> getStringListFromJsonObject(JsonObject jsonobj) {

        try {

            // Saved before the events are read and kept for carregarDetalhesSinistro, so a details
            // request always uses the token from the latest successful list reply.
            token_fornecedor = jsonobj.get("token_fornecedor").getAsString();
            _jsonArray = jsonobj.getAsJsonArray("eventos");

            List<ClasseProtocolo> list = new ArrayList<>();
            for(int i = 0; i < _jsonArray.size(); i++) {
                JsonObject object = _jsonArray.get(i).getAsJsonObject();

                String protocolo = object.get("protocolo").getAsString();
                String data = object.get("data_cadastro_evento").getAsString();
                String evento = object.get("situacao_evento").getAsString();

                list.add(new ClasseProtocolo(i, protocolo, data, evento));
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Requests the details of one protocol, using the plate that was listed and the stored
     * token_fornecedor. The protocol is kept in _protocolo so the reply can be shown with its date
     * and situation.
     */
    public void carregarDetalhesSinistro(ClasseProtocolo protocolo) {
        _progress.setMessage("Carregando...");
        _progress.show();

        _detalhesEventosDTO.setProtocolo(protocolo.getProtocolo());
        _detalhesEventosDTO.setPlaca(_eventosDTO.getPlaca());
        _detalhesEventosDTO.setToken(token_fornecedor);

        _protocolo = protocolo;

        _usuarioRepositorio.listarDetalhesEvento(_detalhesEventosDTO);
    }

    /**
     * Handles the details reply. Success depends on the "sucess" flag in the body, spelled exactly
     * so. True opens DetalhesEventoActivity. False shows the reply's "msg" in a dialog that cannot
     * be cancelled.
     */
    @Subscribe
    public void retornoSinistrosPlaca(final DetalhesSinistroEvento event){
        try {
            if (event.mensagemErro == null) {

                _progress.dismiss();

                _jsonObject = event.retornoDetalhesSinistro.getAsJsonObject();

                Boolean sucess = _jsonObject.get("sucess").getAsBoolean();

                if (sucess) {
                    mostrarDetalhesSinistro(_jsonObject);
                } else {
                    String msg = _jsonObject.get("msg").getAsString();
                    AlertDialog.Builder alerta = new AlertDialog.Builder( this );
                    alerta.setTitle("Dados não encontrados");
                    alerta.setMessage(msg);
                    alerta.setCancelable(false);

                    // Pressing OK repeats the protocol search for the current plate, which
                    // refreshes the list behind the dialog.
                    alerta.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            listarProtocolos(_placaSelecionada);
                        }
                    });

                    final AlertDialog alertDialog = alerta.create();
                    alertDialog.show();

                    // The button is read after show() because AlertDialog creates its buttons only
                    // once the dialog is shown; before that getButton returns null.
                    Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setBackgroundColor(getResources().getColor(R.color.accent));
                }
            }else {
                _progress.dismiss();
                Toast.makeText(this, event.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the whole details reply as text under "evento" together with the stored protocol's
     * fields. DetalhesEventoActivity parses that text and reads its "data" array.
     */
    private void mostrarDetalhesSinistro(JsonObject eventos){
        Intent intent = new Intent(SigaActivity.this, DetalhesEventoActivity.class);

        intent.putExtra("evento", eventos.toString());
        intent.putExtra("data", _protocolo.getData_cadastro_evento());
        intent.putExtra("situacao", _protocolo.getSituacao_evento());
        intent.putExtra("protocolo", _protocolo.getProtocolo());
        intent.putExtra("tipo_veiculo", _tipoVeiculoSelecionado);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == botaoVoltar.getId()) {
            finish();
        } else if (id == botaoBuscarEventos.getId()) {
            // The search always uses whatever plate the spinner last reported, so changing the
            // selection before pressing the button changes which plate is queried.
            listarProtocolos(_placaSelecionada);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
