/*
 * Screen where a signed-in associate refers a friend: it pre-fills the associate's own data from
 * the stored user, collects the friend's details, and sends both as one JSON request. onCreate
 * binds the views, applies input types and phone masks, and fills the state and plate spinners.
 * The plate spinner's listener keeps the chosen plate in a field only when that vehicle is active.
 * The send button runs validarCampos, which copies every input into the String fields and stops at
 * the first missing or invalid one, then enviarIndicacao, which builds the request from those
 * fields and hands it to the repository. The reply comes back over the event bus to
 * retornoRepositorio, which closes the progress dialog and either finishes the screen or shows the
 * error.
 */
package br.com.norvolin.liderprevencoes.IndiqueAmigo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.Adapters.adapterListaSimples;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaSolicitacoes;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseIndicacao;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.IndicacaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class IndiqueUmAmigo extends AppCompatActivity {

    //region Variáveis de UI
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.txtCpfAssociado)
    EditText txtCpfAssociado;
    @BindView(R.id.spinnerEstadoAssociado)
    Spinner spinnerEstadoAssociado;
    @BindView(R.id.txtCidadeAssociado)
    EditText txtCidadeAssociado;
    @BindView(R.id.txtNomeAssociado)
    EditText txtNomeAssociado;
    @BindView(R.id.txtEmailAssociado)
    EditText txtEmailAssociado;
    @BindView(R.id.txtTelefoneAssociado)
    EditText txtTelefoneAssociado;
    @BindView(R.id.txtNomeAmigo)
    EditText txtNomeAmigo;
    @BindView(R.id.txtTelefoneAmigo)
    EditText txtTelefoneAmigo;
    @BindView(R.id.txtEmailAmigo)
    EditText txtEmailAmigo;
    @BindView(R.id.txtObservacaoAmigo)
    EditText txtObservacaoAmigo;
    @BindView(R.id.txtPlacaBeneficiada)
    Spinner txtPlacaBeneficiada;
    //endregion

    ProgressDialog progress;
    /**
     * Gives access to the stored user, association data, association code, device token and app
     * session that this screen reads.
     */
    Globals globals;
    Gson gson;
    /**
     * Sends the serialized referral; its answer arrives later as an IndicacaoEvento on the bus,
     * not as a return value.
     */
    AssociacaoRepositorio _repositorioAssociacao;
    // Captura do Associado --------------------------------------------------------------------
    ClasseAssociado associado;
    /**
     * Snapshot of the form, filled by validarCampos and read by enviarIndicacao, so validation
     * must run before sending; placa is set instead by the plate spinner listener, and estado also
     * by estadoSelecionado.
     */
    String cidade;
    String cpf;
    String email;
    String emailIndicado;
    String estado;
    String nome;
    String nomeIndicado;
    String observacao;
    String placa;
    String telefone;
    String telefoneIndicado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indique_um_amigo);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_indiqueamigo);

        // Created once and reused; it is shown just before the request goes out and dismissed only
        // in retornoRepositorio.
        progress = new ProgressDialog(this);
        progress.setMessage("Enviando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // Number-only keyboard for the CPF/CNPJ field, which validarCampos accepts in either form.
        txtCpfAssociado.setInputType(InputType.TYPE_CLASS_NUMBER);

        txtTelefoneAmigo.setInputType(InputType.TYPE_CLASS_PHONE);
        // The mask listener rewrites the text as the user types; the associate phone pre-filled
        // below is built in the same layout.
        txtTelefoneAmigo.addTextChangedListener(UtilsMobile.formatarMascara(txtTelefoneAmigo, "(##)#########"));

        txtTelefoneAssociado.setInputType(InputType.TYPE_CLASS_PHONE);
        txtTelefoneAssociado.addTextChangedListener(UtilsMobile.formatarMascara(txtTelefoneAssociado, "(##)#########"));

        txtEmailAssociado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        txtEmailAmigo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        
        globals = new Globals(this);
        gson = new Gson();

        // Takes the first space-separated word of the name as the greeting; without a stored
        // user there is no greeting and the fields below stay open.
        if (globals.consultarDadosUsuario() != null)
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);

        // Null when no user is stored; every associate-based setup in the next block depends on
        // it.
        associado = globals.consultarDadosUsuario();
        _repositorioAssociacao = new AssociacaoRepositorio(this);

        if (associado != null) {
            txtCpfAssociado.setText(associado.getCpf());
            txtNomeAssociado.setText(associado.getNome());
            // Rebuilds the phone in the mask's layout, e.g. DDD 11 and number 987654321 become
            // (11)987654321.
            txtTelefoneAssociado.setText("(" + associado.getDdd_celular() + ")" + associado.getTelefone_celular());
            txtEmailAssociado.setText(associado.getEmail());
            txtCidadeAssociado.setText(associado.getCidade());

            // Habilita que o associado só edite os campos caso o associado não tenha sido capturado!
            txtNomeAssociado.setEnabled(false);
            txtCpfAssociado.setEnabled(false);


            // Carrega os estados no Spinner ---------------------------------------------------
            String[] lst = getResources().getStringArray(R.array.estados);

            // The states come from the R.array.estados resource; validarCampos treats the entry
            // Selecione seu Estado as no choice.
            ArrayAdapter<String> adapterEstado = new ArrayAdapter<String>(this, R.layout.item_lista_estado, lst);
            spinnerEstadoAssociado.setAdapter(adapterEstado);

            spinnerEstadoAssociado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps estado in step with the selection, though validarCampos reads the
                    // spinner again and overwrites it before use.
                    estadoSelecionado(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // ---------------------------------------------------------------------------------

            // Carrega as placas do associado -------------------------------------------------------------------
            List<String> listaPlacas = new ArrayList<>();
            // The prompt sits at index 0, so each vehicle appears at its list index plus one; the
            // plate listener relies on that offset.
            listaPlacas.add("Selecione a placa do seu veículo...");

            // A user without a vehicle list still gets the spinner with only the prompt, and then
            // no plate can pass validation.
            if (associado.getListaVeiculos() != null) {
                for (int i = 0; i < associado.getListaVeiculos().size(); i++) {
                    listaPlacas.add(associado.getListaVeiculos().get(i).getPlaca());
                }
            }

            if (listaPlacas.size() > 0) {
                adapterListaSimples adapterListaPlacas = new adapterListaSimples(getBaseContext(), listaPlacas);
                txtPlacaBeneficiada.setAdapter(adapterListaPlacas);
            } else {

                Toast.makeText(getBaseContext(), "Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato com sua Associação.", Toast.LENGTH_LONG).show();
            }

        } else {
            txtNomeAssociado.setEnabled(true);
            txtCpfAssociado.setEnabled(true);

        }

        // This listener is the only place placa is set, and validarCampos refuses to send while it
        // is empty.
        txtPlacaBeneficiada.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Subtracts one for the prompt: spinner position 2 maps to listaVeiculos index
                    // 1.
                    ClasseVeiculo veiculoSelecionado = associado.getListaVeiculos().get(position - 1);

                    // Only a vehicle whose situation is exactly ATIVO can receive the benefit; any
                    // other status is rejected here.
                    if (veiculoSelecionado.getSituacao().equals("ATIVO")) {
                        placa = veiculoSelecionado.getPlaca();

                    } else {
                        Toast.makeText(getBaseContext(), "Veículo selecionado encontra-se INATIVO!", Toast.LENGTH_LONG).show();
                        // Returning to the prompt and clearing placa means a rejected vehicle
                        // cannot be submitted.
                        txtPlacaBeneficiada.setSelection(0);
                        placa = null;
                    }
                } else
                    placa = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Registered for the whole life of the screen, so a reply that arrives while the activity
        // is paused still closes the progress dialog.
        BusProvider.getInstance().register(this);
    }

    /**
     * Stores the label of the selected state; position is not used because the spinner is read
     * directly.
     */
    private void estadoSelecionado(int position) {

        estado = spinnerEstadoAssociado.getSelectedItem().toString();
    }

    //region ciclo de vida da Activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate, so the bus stops delivering replies
        // to a destroyed activity.
        BusProvider.getInstance().unregister(this);
    }
    //endregion

    //region Eventos de cliques da activity
    @OnClick(R.id.botaoEnviarIndicacao)
    public void botaoEnviarIndicacaoClick() {

        //Método para salvar a Indicação!
        if (validarCampos()) {
            // Runs only after every check passes, so the String fields it reads were just
            // refreshed.
            enviarIndicacao();
        }


    }

    /**
     * Copies every input into the fields, then checks them in a fixed order and returns false at
     * the first failure, after a toast naming that field. The friend's name and phone come first,
     * then the associate's CPF, plate, city and state. The e-mail fields and the observation are
     * never checked, so empty values are sent as they are.
     */
    public boolean validarCampos() {
        cpf = txtCpfAssociado.getText().toString();
        nome = txtNomeAssociado.getText().toString();
        telefone = txtTelefoneAssociado.getText().toString();
        email = txtEmailAssociado.getText().toString();
        cidade = txtCidadeAssociado.getText().toString();
        nomeIndicado = txtNomeAmigo.getText().toString();
        telefoneIndicado = txtTelefoneAmigo.getText().toString();
        emailIndicado = txtEmailAmigo.getText().toString();
        // Without a stored user the spinner has no states, so estado stays null and is refused below.
        estado = (String) spinnerEstadoAssociado.getSelectedItem();
        observacao = txtObservacaoAmigo.getText().toString();

        if (TextUtils.isEmpty(nomeIndicado)) {
            Toast.makeText(this, "Favor preencher o campo NOME DO AMIGO", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(telefoneIndicado)) {
            Toast.makeText(this, "Favor preencher o campo TELEFONE AMIGO", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(cpf)) {
            Toast.makeText(this, "Favor preencher o campo CPF", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The one field accepts either a valid CPF or a valid CNPJ; failing both stops the send.
        if (!(UtilsMobile.cpfValido(cpf) || UtilsMobile.cnpjValido(cpf))) {
            Toast.makeText(this, "Favor conferir o CPF/CNPJ informado!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // placa is not read from a text field but left by the plate listener; it is null for the
        // prompt or for an inactive vehicle.
        if (TextUtils.isEmpty(placa)) {
            Toast.makeText(this, "Favor selecionar a placa do veículo que deseja o benefício", Toast.LENGTH_SHORT).show();

            return false;
        }
        if(TextUtils.isEmpty(cidade)){
            Toast.makeText(this, "Favor preencher o campo CIDADE.", Toast.LENGTH_SHORT).show();

            return false;
        }

        // Rejects both an empty selection and the prompt entry of the states list.
        if(TextUtils.isEmpty(estado) || estado.equals("Selecione seu Estado")){
            Toast.makeText(this, "Favor preencher o campo ESTADO.", Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Builds the referral from the fields validarCampos filled and wraps it with sender, copies
     * and session. It then serializes the whole request with Gson and hands the string to the
     * repository; the result comes back through retornoRepositorio.
     */
    private void enviarIndicacao() {

        try {
            ClasseIndicacao indicacao = new ClasseIndicacao();

            indicacao.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            indicacao.setCpfAssociado(cpf);
            indicacao.setEmailAssociado(email);
            indicacao.setNomeAssociado(nome);
            indicacao.setTelefoneAssociado(telefone);
            indicacao.setPlacaVeiculoAssociado(placa);
            indicacao.setNomeAmigo(nomeIndicado);
            indicacao.setTelefoneAmigo(telefoneIndicado);
            indicacao.setEmailAmigo(emailIndicado);
            indicacao.setObservacao(observacao);
            indicacao.setCidadeAssociado(cidade);
            // Reads the spinner again instead of the estado field, giving the label selected at
            // send time.
            indicacao.setEstadoAssociado(spinnerEstadoAssociado.getSelectedItem().toString());
            indicacao.setToken(globals.consultarDeviceToken());

            ClasseEntradaSolicitacoes solicitacoes = new ClasseEntradaSolicitacoes();

            // The association's referral e-mail is both the sender and the only copy.
            solicitacoes.setRemetente(globals.consultarDadosAssociacao().getEmailIndiqueAmigo());
            solicitacoes.setCopias(new String[]{globals.consultarDadosAssociacao().getEmailIndiqueAmigo()});
            solicitacoes.setSessaoAplicativo(globals.consultarSessaoAplicativo());
            solicitacoes.setIndicacao(indicacao);

            Gson gson = new Gson();
            String indicacaoJSON = gson.toJson(solicitacoes);

            // Shown before the call because only retornoRepositorio dismisses it.
            progress.show();

            _repositorioAssociacao.enviarIndicacao(indicacaoJSON);
        } catch (Exception ex) {
            // Any exception while building or sending ends here, with its message appended to the
            // toast.
            Toast.makeText(getBaseContext(), "Falha ao enviar cotação!" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Called by the bus for each posted IndicacaoEvento while this activity is registered.
     */
    @Subscribe
    public void retornoRepositorio(IndicacaoEvento indicacaoEvento) {
        try {
            // Dismissed first, so the dialog closes on every outcome, including the catch below.
            progress.dismiss();
            // A non-null mensagemErro means the request itself failed; otherwise the server's JSON
            // carries a Sucesso flag and, when it is false, the text in RetornoErro.
            if (indicacaoEvento.mensagemErro == null) {
                if (indicacaoEvento.retornoIndicacao.get("Sucesso").getAsBoolean()) {
                    Toast.makeText(getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();

                    // The screen closes only on success; after a refusal the form stays filled for
                    // another try.
                    this.finish();
                } else {
                    Toast.makeText(getBaseContext(), indicacaoEvento.retornoIndicacao.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, indicacaoEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
                    Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }
    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
