/*
 * Lets a visitor ask for a new password. The screen collects a CPF or login and an email, sends
 * them with an association code and the app session through AssociacaoRepositorio, and then waits
 * for a LembrarSenhaEvento on the Otto bus. enviarSenhaEmail validates the input, shows a
 * non-cancelable progress dialog and sends the request. retornoLembrarSenha closes the dialog and
 * then either stores the returned token and finishes, or reports the message. validarCampos fills
 * the shared fields cpfDigitado and emailDigitado and enviarSenhaEmail reads them, so validation
 * must run before each send.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaRedefinirSenhaAssociadoSGA;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.LembrarSenhaEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

public class RecuperarSenhaActivity extends AppCompatActivity {

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @BindView(R.id.txtCpfAssociadoEnviarSenha)
    EditText mCampoCpf;

    @BindView(R.id.txtEmailEnviarSenha)
    EditText mCampoEmail;

    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.botaoEnviarSenhaEmail)
    Button mBtnTrocarSenha;

    /**
     * Association the request is sent for. It comes from the launching intent, is replaced by the
     * default when it is 0, and can be moved along the CODIGOASSOCIACAO array after a failed
     * reply.
     */
    public int _codigoAssociacao;

    private ProgressDialog mpProgressDialog;
    private Globals globals;
    private AssociacaoRepositorio repositorio;

    /**
     * _tentativaLoginAutomatica gates the retry across associations in retornoLembrarSenha.
     * tentativaLogin counts failed replies and is also the index of the next association code to
     * try.
     */
    private boolean _tentativaLoginAutomatica;
    private int tentativaLogin = 0;

    private EditText focusView;
    private String cpfDigitado, emailDigitado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_senha);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_lembrar_senha);
        mpProgressDialog = new ProgressDialog(this);
        mpProgressDialog.setCancelable(false);
        mpProgressDialog.setMessage("Verificando seus dados.Aguarde...");

        // The launching intent must carry extras. getInt returns 0 when the key is absent, and
        // enviarSenhaEmail treats 0 as a request to use the default association.
        _codigoAssociacao = getIntent().getExtras().getInt("codigoassociacao");
        globals = new Globals(this);

        repositorio = new AssociacaoRepositorio(this);

        txtNomeUsuarioBoasVindas.setText("Visitante");
        // Registered for the whole life of the screen, so a reply that arrives while it is paused
        // still closes the progress dialog.
        BusProvider.getInstance().register(this);
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus there
     * is no token to pass, so it does nothing.
     */
    private void closeKeyboard() {
        View view = RecuperarSenhaActivity.this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clears old errors, copies both fields into the shared strings and checks them in order, CPF
     * first. The first empty field gets the error and ends the check, so an email error only
     * appears once a CPF is present.
     */
    private boolean validarCampos() {

        mCampoEmail.setError(null);
        mCampoCpf.setError(null);

        cpfDigitado = mCampoCpf.getText().toString();
        emailDigitado = mCampoEmail.getText().toString();

        if (cpfDigitado.isEmpty()) {
            mCampoCpf.setError("Informe o usuário");
            focusView = mCampoCpf;
            return false;
        }

        if (emailDigitado.isEmpty()) {
            mCampoEmail.setError("Informe o email");
            focusView = mCampoEmail;
            return false;
        }

        return true;
    }

    @OnClick(R.id.botaoEnviarSenhaEmail)
    protected void enviarSenhaEmail() {

        if (validarCampos()) {

            // The dialog cannot be cancelled by the user, so it stays up until retornoLembrarSenha
            // dismisses it.
            mpProgressDialog.show();
            if (_codigoAssociacao == 0)
                _codigoAssociacao = globals.consultarCodigoAssociacaoPadrao(); //se for 0 código de login se torna o padrão

            String cpf = cpfDigitado;
            String email = emailDigitado;

            ClasseEntradaRedefinirSenhaAssociadoSGA redefinirSenhaAssociadoSGA =
                    new ClasseEntradaRedefinirSenhaAssociadoSGA();
            redefinirSenhaAssociadoSGA.setCodigoAssociacao(_codigoAssociacao);
            redefinirSenhaAssociadoSGA.setLogin(cpf);
            redefinirSenhaAssociadoSGA.setEmailCelular(email);
            redefinirSenhaAssociadoSGA.setSessaoAplicativo(globals.consultarSessaoAplicativo());

            Log.d("LembrarSenhaAssociado", new Gson().toJson(redefinirSenhaAssociadoSGA));
            // The answer arrives later as a LembrarSenhaEvento, which retornoLembrarSenha handles.
            repositorio.lembrarSenhaAssociado(redefinirSenhaAssociadoSGA);
            closeKeyboard();

        }

    }

    @Subscribe
    public void retornoLembrarSenha(final LembrarSenhaEvento lembrarSenhaEvento) {
        try {
            // The dialog is dismissed before any branch runs, so every outcome releases the
            // screen, including the exception path. A retry shows the dialog again through
            // enviarSenhaEmail.
            mpProgressDialog.dismiss();

            // A non-null mensagemErro means the request itself failed. Otherwise the server's JSON
            // decides the outcome through its Sucesso flag.
            if (lembrarSenhaEvento.mensagemErro == null) {
                if (lembrarSenhaEvento.retornoLembrarSenha.get("Sucesso").getAsBoolean()) {
                    //salvar o token
                    if (!lembrarSenhaEvento.retornoLembrarSenha.get("Token").isJsonNull()) {
                        String tokenNovoUsuario = lembrarSenhaEvento.retornoLembrarSenha.get("Token").getAsString();
                        globals.gravarTokenSessaoUsuario(tokenNovoUsuario);
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    Toast.makeText(RecuperarSenhaActivity.this, lembrarSenhaEvento.retornoLembrarSenha.get("Msg").getAsString(), Toast.LENGTH_LONG).show();
                    finish();

                } else {
                    // On a failed reply tentativaLogin is increased. While the retry flag is on
                    // and codes remain, it is used as an index into CODIGOASSOCIACAO and the
                    // request is sent again. With three codes, the first failure tries index 1 and
                    // the second tries index 2. The third failure makes tentativaLogin 3, which is
                    // not below 3, so the server message is shown.
                    int numeroAssociacoes = getBaseContext().getResources().getIntArray(R.array.CODIGOASSOCIACAO).length;
                    tentativaLogin++;

                    if (_tentativaLoginAutomatica && tentativaLogin < numeroAssociacoes) {
                        _codigoAssociacao = getBaseContext().getResources().getIntArray(R.array.CODIGOASSOCIACAO)[tentativaLogin];
                        enviarSenhaEmail();
                    } else {
                        mpProgressDialog.dismiss();
                        Toast.makeText(RecuperarSenhaActivity.this, lembrarSenhaEvento.retornoLembrarSenha.get("Msg").getAsString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(RecuperarSenhaActivity.this, lembrarSenhaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(RecuperarSenhaActivity.this, "Falha ao solicitar nova senha. Se o problema persistir, entre em contato com sua Associação.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it the bus would keep delivering events
        // to a destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        // RESULT_CANCELED tells the calling screen that no new password was requested.
        setResult(RESULT_CANCELED);
        finish();
    }
}
