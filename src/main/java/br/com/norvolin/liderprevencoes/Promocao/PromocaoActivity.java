/*
 * Shows a promotion entry form prefilled with the logged-in member's data, checks it, sends it to
 * the server and reports the reply. onCreate binds the views, fills the form from the stored
 * member, reads the question and title from resources, and registers on the event bus until
 * onDestroy. Pressing send hides the keyboard and calls validarCampos, which copies the inputs
 * into the String fields. Only if every required input is filled does enviarPromocao build a JSON
 * payload and hand it to the repository while a spinner shows. The reply reaches
 * retornoRepositorio, which hides the spinner, shows the outcome and closes the screen on success.
 */
package br.com.norvolin.liderprevencoes.Promocao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClassePromocao;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.PromocaoEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

public class PromocaoActivity extends AppCompatActivity {

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @BindView(R.id.labelPromocao)
    TextView labelPromocao;

    @BindView(R.id.txtNomePromocao)
    TextView txtNomePromocao;

    @BindView(R.id.txtTelefonePromocao)
    TextView txtTelefonePromocao;

    @BindView(R.id.txtEmailPromocao)
    TextView txtEmailPromocao;

    @BindView(R.id.txtLogradouro)
    TextView txtLogradouroPromocao;

    @BindView(R.id.txtNumeroPromocao)
    TextView txtNumeroPromocao;

    @BindView(R.id.txtComplemento)
    TextView txtComplementoPromocao;

    @BindView(R.id.txtBairroPromocao)
    TextView txtBairroPromocao;

    @BindView(R.id.txtCepPromocao)
    TextView txtCepPromocao;

    @BindView(R.id.txtCidadePromocao)
    TextView txtCidadePromocao;

    @BindView(R.id.txtEstadoPromocao)
    TextView txtEstadoPromocao;

    @BindView(R.id.txtRespostaPromocao)
    TextView txtRespostaPromocao;

    /**
     * validarCampos writes these fields and enviarPromocao reads them, so they hold stale or null
     * values until a send is attempted.
     */
    String nome;
    String email;
    String telefone;
    String logradouro;
    String numero;
    String complemento;
    String bairro;
    String cidade;
    String estado;
    String cep;
    String resposta;
    /**
     * Both values come from string resources in onCreate and are sent with the answer; pergunta
     * also serves as the answer field's hint.
     */
    String tituloPromocao;
    String pergunta;

    ClasseAssociado associado;
    Globals globals;
    /**
     * The spinner is shown just before sending and dismissed only when retornoRepositorio receives
     * the reply.
     */
    ProgressDialog progress;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocao);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_promocao);

        progress = new ProgressDialog(this);
        progress.setMessage("Enviando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        globals = new Globals(this);
        gson = new Gson();

        txtTelefonePromocao.setInputType(InputType.TYPE_CLASS_PHONE);
        txtEmailPromocao.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        txtNumeroPromocao.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtCepPromocao.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);

        // Only the text before the first space is greeted: a name "First Last" shows "First", and
        // a name without spaces is shown whole.
        String nomeUsuario = globals.consultarDadosUsuario().getNome().split(" ")[0];
        txtNomeUsuarioBoasVindas.setText(nomeUsuario);
        // The stored member record supplies the initial value of every address and contact field,
        // and the user can edit all of them except the name.
        associado = globals.consultarDadosUsuario();
        txtNomePromocao.setText(associado.getNome());
        txtTelefonePromocao.setText(associado.getTelefone_celular());
        txtEmailPromocao.setText(associado.getEmail());
        txtLogradouroPromocao.setText(associado.getLogradouro());
        txtNumeroPromocao.setText(associado.getNumero());
        txtComplementoPromocao.setText(associado.getComplemento());
        txtBairroPromocao.setText(associado.getBairro());
        txtCepPromocao.setText(associado.getCep());
        txtCidadePromocao.setText(associado.getCidade());
        txtEstadoPromocao.setText(associado.getEstado());

        // The name is locked, so the NOME check in validarCampos fails only when the stored name
        // is empty.
        txtNomePromocao.setEnabled(false);

        // DETERMINO A PERGUNTA E O TITULO DA PROMOÇÃO
        pergunta = getResources().getString(R.string.pergunta_promocao);
        tituloPromocao = getResources().getString(R.string.titulo_promocao);
        labelPromocao.setText(tituloPromocao);
        txtRespostaPromocao.setHint(pergunta);

        // Registered for the whole life of the screen, so a reply arriving while paused still
        // closes the progress dialog and shows the result.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the activity stops receiving events
        // once it is destroyed.
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.botaoEnviarPromocao)
    public void botaoEnviarPromocao() {
        // TIREI O TECLADO DE TELA
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Any view in the window works as the token source; the title view is simply one that is
        // always bound.
        imm.hideSoftInputFromWindow(txtTituloActivity.getWindowToken(), 0);

        if (validarCampos())
            enviarPromocao();
    }

    /**
     * Reads all eleven inputs into the String fields, then checks them in a fixed order and stops
     * at the first empty one, showing a toast that names it. complemento is the only input allowed
     * to be empty. TextUtils.isEmpty treats only zero-length text as empty, so a field holding
     * just spaces passes the check.
     */
    public boolean validarCampos() {
        nome = txtNomePromocao.getText().toString();
        email = txtEmailPromocao.getText().toString();
        telefone = txtTelefonePromocao.getText().toString();
        logradouro = txtLogradouroPromocao.getText().toString();
        numero = txtNumeroPromocao.getText().toString();
        complemento = txtComplementoPromocao.getText().toString();
        bairro = txtBairroPromocao.getText().toString();
        cep = txtCepPromocao.getText().toString();
        cidade = txtCidadePromocao.getText().toString();
        estado = txtEstadoPromocao.getText().toString();
        resposta = txtRespostaPromocao.getText().toString();

        if (TextUtils.isEmpty(nome)) {
            Toast.makeText(this, "Favor preencher o campo NOME", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(telefone)) {
            Toast.makeText(this, "Favor preencher o campo TELEFONE", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "Favor preencher o campo EMAIL", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(logradouro)) {
            Toast.makeText(this, "Favor preencher o campo LOGRADOURO", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(numero)) {
            Toast.makeText(this, "Favor preencher o campo NUMERO", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(bairro)) {
            Toast.makeText(this, "Favor preencher o campo BAIRRO", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(cep)) {
            Toast.makeText(this, "Favor preencher o campo CEP", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(cidade)) {
            Toast.makeText(this, "Favor preencher o campo CIDADE", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(estado)) {
            Toast.makeText(this, "Favor preencher o campo ESTADO", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(resposta)) {
            Toast.makeText(this, "Favor preencher a RESPOSTA", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Relies on validarCampos having just filled the String fields; any exception while building
     * or sending shows a toast with the exception's message appended.
     */
    private void enviarPromocao() {
        try {
            ClassePromocao promocao = new ClassePromocao();
            // The association code and the sender address both come from the stored app data, not
            // from the form.
            promocao.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            promocao.setNomeAssociado(nome);
            promocao.setEmailAssociado(email);
            promocao.setTelefoneAssociado(telefone);
            promocao.setLogradouro(logradouro);
            promocao.setNumero(numero);
            promocao.setComplemento(complemento);
            promocao.setBairro(bairro);
            promocao.setCidade(cidade);
            promocao.setEstado(estado);
            promocao.setCep(cep);
            promocao.setPergunta(pergunta);
            promocao.setTituloPromocao(tituloPromocao);
            promocao.setResposta(resposta);

            // The one-element array makes Copias serialise as a JSON array holding the
            // association's main email.
            String[] copiarEmail = new String[1];
            copiarEmail[0] = globals.consultarDadosAssociacao().getEmailPrincipal();

            // Each value goes through Gson except the sender address, which is concatenated as-is
            // between single quotes. The keys are also single-quoted, so whatever parses this text
            // must accept that form.
            String promocaoJSON = "{'Promocao' : " + gson.toJson(promocao) +
                    ",'Remetente':'" + globals.consultarDadosAssociacao().getEmailPrincipal() + "'" +
                    ",'Copias':" + gson.toJson(copiarEmail) +
                    ",'SessaoAplicativo':" + gson.toJson(globals.consultarSessaoAplicativo()) + "}";

            // The spinner is shown only after the payload is built, so a failure while building
            // leaves no spinner open.
            progress.show();
            // This call does not return the server's answer; the result comes back on the bus as a
            // PromocaoEvento handled by retornoRepositorio.
            new AssociacaoRepositorio(this).enviarPromocao(promocaoJSON);
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Falha ao enviar os dados!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-null mensagemErro means the request itself failed, and that text is shown. Otherwise
     * the reply's Sucesso flag decides between showing its RetornoErro text and finishing with a
     * success toast. Any exception while reading the reply falls through to the generic failure
     * toast.
     */
    @Subscribe
    public void retornoRepositorio(PromocaoEvento evento) {
        try {
            // Dismissing first closes the spinner on every outcome, including the error paths
            // below.
            progress.dismiss();

            if (evento.mensagemErro == null) {
                JsonElement sucessoInsercaoWS = evento.retornoPromocao.get("Sucesso");
                JsonElement mensagemErroWS = evento.retornoPromocao.get("RetornoErro");

                if (!sucessoInsercaoWS.getAsBoolean()) {
                    Toast.makeText(getBaseContext(), mensagemErroWS.getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    // The screen closes only on success, so after a rejection the user keeps the
                    // form and can correct it and resend.
                    finish();
                }
            } else {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        // TIREI O TECLADO DE TELA
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before finish() so it does not stay open over the previous
        // screen.
        imm.hideSoftInputFromWindow(txtTituloActivity.getWindowToken(), 0);

        finish();
    }
}
