/*
 * Collects a vehicle request (type, brand, model, model year) plus the sender's contact data, and
 * sends it as JSON through AssociacaoRepositorio. Each resume refills the form through
 * carregarListaTela: with a stored member the CPF and name are filled and locked, and otherwise
 * the screen works as a visitor form. A click on the send button runs validarCampos, which copies
 * every field into the string fields. Only when every check passes does enviarCotacao build the
 * ClasseCotacao, wrap it, serialize it and show the progress dialog. The dialog stays until a
 * CotacaoEvento reaches retornoRepositorio over the bus, which reports the result and closes the
 * screen on success.
 */
package br.com.norvolin.liderprevencoes.Cotacao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaSolicitacoes;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseCotacao;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.CotacaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

public class CotacaoActivity extends AppCompatActivity {

    Globals globals;
    /**
     * Created in onCreate; shown by enviarCotacao just before the repository call and dismissed
     * only in retornoRepositorio, so the screen needs a CotacaoEvento to close it.
     */
    ProgressDialog progress;
    Gson gson;
    AssociacaoRepositorio _repositorioAssociacao;

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;


    //region CAMPOS DO USUARIO
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    /**
     * Each of the three vehicle buttons has a label; the click methods keep exactly one button
     * selected and only its label visible.
     */
    @BindView(R.id.botaoCarro)
    ImageView botaoCarro;
    @BindView(R.id.labelCarro)
    TextView labelCarro;
    @BindView(R.id.botaoCaminhao)
    ImageView botaoCaminhao;
    @BindView(R.id.labelCaminhao)
    TextView labelCaminhao;
    @BindView(R.id.botaoMoto)
    ImageView botaoMoto;
    @BindView(R.id.labelMoto)
    TextView labelMoto;
    @BindView(R.id.txtCpfUsuario)
    EditText txtCpfUsuario;
    @BindView(R.id.txtNomeUsuario)
    EditText txtNomeUsuario;
    @BindView(R.id.txtTelefoneUsuario)
    EditText txtTelefoneUsuario;
    @BindView(R.id.txtEmailUsuario)
    EditText txtEmailUsuario;
    @BindView(R.id.txtCidadeUsuario)
    EditText txtCidadeUsuario;
    @BindView(R.id.txtObservacao)
    EditText txtObservacao;
    @BindView(R.id.listEstados)
    Spinner listEstados;
    @BindView(R.id.txtMarca)
    EditText txtMarca;
    @BindView(R.id.txtModelo)
    EditText txtModelo;
    @BindView(R.id.txtAnoModelo)

    EditText txtAnoModelo;
    //endregion
    boolean usuarioAssociado;
    /**
     * Snapshot of the form taken by validarCampos and read by enviarCotacao. tipoVeiculo is set
     * by the vehicle buttons; estado comes from the stored member, or from the spinner while it is
     * enabled.
     */
    String cpf, nome, email, telefone, estado, marcaVeiculo, modeloVeiculo, tipoVeiculo, observacao, cidade, anoModelo;
    /** The member's phone mask, kept so that each resume replaces it instead of adding another. */
    TextWatcher mascaraTelefone;

    /**
     * Order matters: setContentView must come before ButterKnife.bind, which looks the views up in
     * that layout, and bind must come before any use of toolbar or the text fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cotacao);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_cotacao);
        progress = new ProgressDialog(this);
        progress.setMessage("Enviando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);

        gson = new Gson();
        _repositorioAssociacao = new AssociacaoRepositorio(this);
        // These input types only choose the keyboard; the content is checked later by
        // validarCampos.
        txtCpfUsuario.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtAnoModelo.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtTelefoneUsuario.setInputType(InputType.TYPE_CLASS_PHONE);
        txtEmailUsuario.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Registered for the whole life of the screen, so a CotacaoEvento that arrives while the
        // screen is paused still closes the progress dialog.
        BusProvider.getInstance().register(this);
    }

    /**
     * Runs after onCreate and on every return to the screen, so member data stored in the meantime
     * shows up in the form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        carregarListaTela();
        txtCpfUsuario.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Fills the form from globals.consultarDadosUsuario. Both branches rebuild the state spinner
     * from R.array.estados, but only the visitor branch sets a selection listener. Any exception
     * is printed and reported with a toast, and the form is left as far as it got.
     */
    public void carregarListaTela() {
        try {

            ClasseAssociado associado = globals.consultarDadosUsuario();

            if (associado != null) {
                //region LISTA COM OS ESTADOS
                String[] arrayEstados = getResources().getStringArray(R.array.estados);

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_lista_estado, R.id.txt_estados, arrayEstados);
                listEstados.setAdapter(adapter);
                estado = associado.getEstado();
                // With a null state the spinner keeps its first item and stays enabled below, so
                // the member chooses the state there.
                if (estado != null) {
                    // getPosition compares the stored text with the array items by equality, so
                    // the stored state must match an entry exactly to be selected.
                    int selectionPosition = adapter.getPosition(estado);
                    listEstados.setSelection(selectionPosition);
                }
                //endregion

                txtCpfUsuario.setText(associado.getCpf());
                txtNomeUsuario.setText(associado.getNome());
                // Builds the phone text in the mask's layout: DDD 11 and number 912345678 give
                // (11)912345678. The text is set before the new watcher is added, so the mask does
                // not rework it.
                txtTelefoneUsuario.setText("(" + associado.getDdd_celular() + ")" + associado.getTelefone_celular());
                // The mask of an earlier resume is removed first, so only one watcher stays.
                txtTelefoneUsuario.removeTextChangedListener(mascaraTelefone);
                mascaraTelefone = UtilsMobile.formatarMascara(txtTelefoneUsuario, "(##)#########");
                txtTelefoneUsuario.addTextChangedListener(mascaraTelefone);
                txtEmailUsuario.setText(associado.getEmail());
                txtCidadeUsuario.setText(associado.getCidade());
                usuarioAssociado = true;

                // Greets with the name up to its first space; a one-word name is shown whole.
                txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
                // A stored member's CPF and name cannot be edited, so validarCampos reads what was
                // loaded.
                txtCpfUsuario.setEnabled(false);
                txtNomeUsuario.setEnabled(false);
                // Locked when the stored state is known; otherwise validarCampos reads the member's
                // choice from the enabled spinner.
                listEstados.setEnabled(estado == null);

            } else {
                // Visitor form: CPF and name become editable again, which matters if an earlier
                // resume had locked them.
                txtNomeUsuarioBoasVindas.setText("visitante!");
                txtCpfUsuario.setEnabled(true);
                txtNomeUsuario.setEnabled(true);
                //region LISTA COM OS ESTADOS
                String[] arrayEstados = getResources().getStringArray(R.array.estados);

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_lista_estado, R.id.txt_estados, arrayEstados);
                listEstados.setAdapter(adapter);
                // Keeps estado in step with the spinner; validarCampos also rereads it while the
                // spinner is enabled.
                listEstados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        estadoSelecionado(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha ao carregar dados do servidor!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ignores the position and takes the text of the selected item.
     */
    private void estadoSelecionado(int i) {
        estado = listEstados.getSelectedItem().toString();
    }

    //region BOTÃO EVENTO DE ENVIAR COTAÇÃO
    @OnClick(R.id.botaoEnviarCotacao)
    public void botaoEnviarCotacaoClick() {
        // Nothing is sent unless every check passes.
        if (validarCampos()  == true){
            enviarCotacao();
        }

    }

    /**
     * Copies every field into the snapshot strings first, even when a check then fails, and checks
     * them in a fixed order; the first failing check shows its toast and returns false. E-mail and
     * observação are copied but not checked. tipoVeiculo stays null until a vehicle button is
     * clicked, and TextUtils.isEmpty treats null as empty.
     */
    public boolean validarCampos() {
        cpf = txtCpfUsuario.getText().toString();
        nome = txtNomeUsuario.getText().toString();
        telefone = txtTelefoneUsuario.getText().toString();
        email = txtEmailUsuario.getText().toString();
        marcaVeiculo = txtMarca.getText().toString();
        modeloVeiculo = txtModelo.getText().toString();
        anoModelo = txtAnoModelo.getText().toString();
        cidade = txtCidadeUsuario.getText().toString();
        observacao = txtObservacao.getText().toString();
        // A disabled spinner means estado already holds the stored member's state, so it is left
        // as it is.
        if (listEstados.isEnabled())
            estado = listEstados.getSelectedItem().toString();

        //VALIDA SE É CPF OU CNPJ
        if (TextUtils.isEmpty(cpf)) {
            Toast.makeText(this, "Favor preencher o campo CPF", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!UtilsMobile.cpfValido(cpf) && !UtilsMobile.cnpjValido(cpf)) {
            Toast.makeText(this, "Favor conferir o CPF/CNPJ informado!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(nome)) {
            Toast.makeText(this, "Favor preencher o campo NOME", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(telefone)) {
            Toast.makeText(this, "Favor preencher o campo TELEFONE", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tipoVeiculo)) {
            Toast.makeText(this, "Favor selecionar o TIPO do veículo", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(marcaVeiculo) || marcaVeiculo.contains("Selecione...")) {
            Toast.makeText(this, "Favor selecionar a MARCA do veículo", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(modeloVeiculo)) {
            Toast.makeText(this, "Favor preencher o campo MODELO VEICULO", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(anoModelo)) {
            Toast.makeText(this, "Favor preencher o campo ANO MODELO", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cidade)) {
            Toast.makeText(this, "Favor preencher o campo CIDADE.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(estado) || "Selecione seu Estado".equals(estado)) {
            Toast.makeText(this, "Favor preencher o campo ESTADO.", Toast.LENGTH_SHORT).show();
            return false;
        }else {

            return true;
        }


    }

    /**
     * Sends the snapshot taken by validarCampos, so it must only run right after a passing
     * validarCampos. Any exception, including one from the repository call, is printed and shown
     * with its message.
     */
    private void enviarCotacao(){
        try {
            ClasseCotacao cotacao = new ClasseCotacao();

            // The association code, the device token and the session come from Globals, not from
            // the form.
            cotacao.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            cotacao.setUsuarioAssociado(usuarioAssociado);
            cotacao.setCpfAssociado(cpf);
            cotacao.setEmailAssociado(email);
            cotacao.setTelefoneAssociado(telefone);
            cotacao.setNomeAssociado(nome);
            cotacao.setTipoVeiculo(tipoVeiculo);
            cotacao.setMarcaVeiculo(marcaVeiculo);
            cotacao.setModeloVeiculo(modeloVeiculo);
            cotacao.setAnoVeiculo(anoModelo);
            cotacao.setCidadeAssociado(cidade);
            cotacao.setObservacao(observacao);
            cotacao.setEstadoAssociado(estado);
            cotacao.setToken(globals.consultarDeviceToken());

            ClasseEntradaSolicitacoes classeEntradaSolicitacoes = new ClasseEntradaSolicitacoes();
            // Both the sender and the one copy address are the getEmailCotacao value of the stored
            // association data.
            classeEntradaSolicitacoes.setRemetente(globals.consultarDadosAssociacao().getEmailCotacao());
            classeEntradaSolicitacoes.setCopias(new String[]{globals.consultarDadosAssociacao().getEmailCotacao()});
            classeEntradaSolicitacoes.setSessaoAplicativo(globals.consultarSessaoAplicativo());
            classeEntradaSolicitacoes.setCotacao(cotacao);

            Gson g = new Gson();
            // Gson serializes the whole request, the nested ClasseCotacao included, into one JSON
            // string.
            String json = g.toJson(classeEntradaSolicitacoes);
            // The dialog is shown only after serialization succeeds, so a failure while building
            // the request shows a toast without a dialog.
            progress.show();

            _repositorioAssociacao.enviarCotacao(json);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.getBaseContext(), "Falha ao enviar cotação!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the Otto bus for each posted CotacaoEvento while this screen is registered, that
     * is, from onCreate to onDestroy.
     */
    @Subscribe
    public void retornoRepositorio(CotacaoEvento cotacaoEvento){
        try {
            progress.dismiss();
            // A null mensagemErro means a reply arrived; its Sucesso entry then decides between
            // closing the screen and showing RetornoErro.
            if (cotacaoEvento.mensagemErro == null) {
                if (cotacaoEvento.retornoCotacao.get("Sucesso").getAsBoolean() == true)
                {
                    Toast.makeText(this.getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    // Closes the screen once the request has been accepted.
                    finish();
                } else{
                    Toast.makeText(this.getBaseContext(), cotacaoEvento.retornoCotacao.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, cotacaoEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }


    }

    //endregion

    //region EVENTOS DOS BOTOES CARROS
    @OnClick(R.id.botaoCarro)
    public void botaoCarro(){
        // This string is sent as the vehicle type, and setting it is what lets the type check in
        // validarCampos pass.
        tipoVeiculo = "Carro";
        botaoCarro.setSelected(true);
        labelCarro.setVisibility(View.VISIBLE);

        botaoCaminhao.setSelected(false);
        labelCaminhao.setVisibility(View.INVISIBLE);

        botaoMoto.setSelected(false);
        labelMoto.setVisibility(View.INVISIBLE);
    }
    //endregion

    //region EVENTOS DOS BOTOES CAMINHOES
    @OnClick(R.id.botaoCaminhao)
    public void botaoCaminhao(){
        // Same pattern as botaoCarro, with Caminhao as the one selected type.
        tipoVeiculo = "Caminhao";
        botaoCarro.setSelected(false);
        labelCarro.setVisibility(View.INVISIBLE);

        botaoCaminhao.setSelected(true);
        labelCaminhao.setVisibility(View.VISIBLE);

        botaoMoto.setSelected(false);
        labelMoto.setVisibility(View.INVISIBLE);
    }
    //endregion

    //region EVENTOS DOS BOTOES MOTOS
    @OnClick(R.id.botaoMoto)
    public void botaoMoto(){
        // Same pattern again, with Moto selected and the other two cleared.
        tipoVeiculo = "Moto";
        botaoCarro.setSelected(false);
        labelCarro.setVisibility(View.INVISIBLE);

        botaoCaminhao.setSelected(false);
        labelCaminhao.setVisibility(View.INVISIBLE);

        botaoMoto.setSelected(true);
        labelMoto.setVisibility(View.VISIBLE);
    }
    //endregion


    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        // Closes the screen without sending anything.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
