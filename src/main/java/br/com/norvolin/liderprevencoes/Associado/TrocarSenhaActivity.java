/*
 * Lets a logged-in associate change the password. onCreate builds the screen and greets the user
 * by first name. Through configuraCampoAutenticacaoExtra it shows an extra identity field whose
 * hint, input type and mask depend on the stored extra-authentication id. trocarSenha runs
 * validarCampos, which checks the extra data and the passwords against values held in Globals, and
 * then sends a ClasseNovaSenhaDTO with an encrypted session token through AssociacaoRepositorio.
 * The reply arrives on the Otto bus in retornoTrocarSenha, which stores the new token and password
 * and closes the screen on success. Leaving the screen is refused while the login and the stored
 * password are equal.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.DTO.ClasseNovaSenhaDTO;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAutenticacaoExtra;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.NovaSenhaEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;

public class TrocarSenhaActivity extends AppCompatActivity {

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @BindView(R.id.txtExtraDado)
    EditText mCampoExtraDado;

    @BindView(R.id.txtSenhaAnterior)
    EditText mCampoSenhaAnterior;

    @BindView(R.id.txtNovaSenha)
    EditText mCampoNovaSenha;

    @BindView(R.id.txtConfirmatNovaSenha)
    EditText mCampoConfirmarNovaSenha;

    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.botaoEnviarSenhaEmail)
    Button mBtnTrocarSenha;

    /**
     * Extra-authentication setting, read once in configuraCampoAutenticacaoExtra. When it is null,
     * no extra field is shown, checked or sent.
     */
    ClasseAutenticacaoExtra autenticacao;

    /**
     * validarCampos fills these strings, and trocarSenha and retornoTrocarSenha read them
     * afterwards. validarCampos may rewrite extraDado from dd/MM/yyyy into yyyy-MM-dd.
     */
    String extraDado, senhaAnteriorDigitada, senhaNovaDigitada, senhaNovaDigitadaConfirmada;

    private ProgressDialog mpProgressDialog;
    private Globals globals;
    private AssociacaoRepositorio repositorio;

    private View focusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trocar_senha);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_trocar_senha);

        mpProgressDialog = new ProgressDialog(this);
        mpProgressDialog.setCancelable(false);
        mpProgressDialog.setMessage("Aguarde...");

        globals = new Globals(this);

        repositorio = new AssociacaoRepositorio(this);

        // The extra field starts hidden. configuraCampoAutenticacaoExtra makes it visible only
        // when an extra-authentication setting exists.
        mCampoExtraDado.setVisibility(View.GONE);

        globals.consultarLogin().equals(globals.consultarSenha());

        // Shows only the first space-separated word of the stored name, so "A B C" is shown as
        // "A".
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);

        configuraCampoAutenticacaoExtra();
        // Registered for the whole life of the screen, so a reply that arrives while it is paused
        // still closes the progress dialog.
        BusProvider.getInstance().register(this);
    }

    /**
     * Maps the extra id string "1" to "8" to a zero-based case and sets up the field to match. The
     * case number is always one less than the id; for example, id "3" becomes case 2, the CEP
     * field. Id "1" hides the field again, so nothing extra is asked. An unknown id gives -1,
     * which matches no case, so the field stays visible with the hint and type from the layout.
     */
    private void configuraCampoAutenticacaoExtra() {
        autenticacao = globals.consultarAutenticacaoExtra();

        if (autenticacao != null) {

            mCampoExtraDado.setVisibility(View.VISIBLE);

            int tipoCampoExtra;

            switch (autenticacao.getExtraId()) {
                case "1": {
                    tipoCampoExtra = 0;
                    break;
                }
                case "2": {
                    tipoCampoExtra = 1;
                    break;
                }
                case "3": {
                    tipoCampoExtra = 2;
                    break;
                }
                case "4": {
                    tipoCampoExtra = 3;
                    break;
                }
                case "5": {
                    tipoCampoExtra = 4;
                    break;
                }
                case "6": {
                    tipoCampoExtra = 5;
                    break;
                }
                case "7": {
                    tipoCampoExtra = 6;
                    break;
                }
                case "8": {
                    tipoCampoExtra = 7;
                    break;
                }
                default: {
                    tipoCampoExtra = -1;
                    break;
                }
            }

            switch (tipoCampoExtra) {
                case 0:
                    mCampoExtraDado.setVisibility(View.GONE);
                    break;
                case 1:
                    // Id "2" uses the ##/##/#### mask, which is the dd/MM/yyyy form that
                    // validarCampos parses.
                    mCampoExtraDado.setHint("Insira sua data de Nascimento");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_DATETIME);
                    mCampoExtraDado.addTextChangedListener(UtilsMobile.formatarMascara(mCampoExtraDado, "##/##/####"));

                    break;
                case 2:
                    mCampoExtraDado.setHint("Insira seu CEP");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mCampoExtraDado.addTextChangedListener(UtilsMobile.formatarMascara(mCampoExtraDado, "#####-###"));
                    break;

                case 3:
                    mCampoExtraDado.setHint("Insira seu Email");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                    break;

                case 4:
                    mCampoExtraDado.setHint("Insira o nome da Mãe");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;

                case 5:
                    mCampoExtraDado.setHint("Insira sua Placa");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;

                case 6:
                    mCampoExtraDado.setHint("Insira o chassi do Veiculo");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;

                case 7:
                    // Id "8" uses the same date mask, and validarCampos checks it as a date
                    // together with id "2".
                    mCampoExtraDado.setHint("Insira sua data de Nascimento do Beneficiario");
                    mCampoExtraDado.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                    mCampoExtraDado.addTextChangedListener(UtilsMobile.formatarMascara(mCampoExtraDado, "##/##/####"));
                    break;
            }
        }
    }

    private void closeKeyboard() {
        View view = TrocarSenhaActivity.this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks run in a fixed order: the extra field if one is set, then the previous password, the
     * new password, the confirmation, whether the two new passwords match, whether the new
     * password differs from the login, and whether it differs from the current password. The first
     * failure sets an error, records focusView and returns false.
     */
    private boolean validarCampos() {

        mCampoSenhaAnterior.setError(null);
        mCampoNovaSenha.setError(null);
        mCampoConfirmarNovaSenha.setError(null);
        mCampoExtraDado.setError(null);

        // The current password comes from local storage, so the previous-password check runs on
        // the device before any request is sent.
        String senhaAtual = globals.consultarSenha();

        senhaAnteriorDigitada = mCampoSenhaAnterior.getText().toString();
        senhaNovaDigitada = mCampoNovaSenha.getText().toString();
        senhaNovaDigitadaConfirmada = mCampoConfirmarNovaSenha.getText().toString();
        extraDado = mCampoExtraDado.getText().toString();

        if (autenticacao != null) {
            // Ids "2" and "8" hold a date. The typed dd/MM/yyyy text is reformatted, so 30/06/2002
            // becomes 2002-06-30, and then compared with the stored birth-date string. Text that
            // does not parse produces the format error.
            if (autenticacao.getExtraId().equals("2") || autenticacao.getExtraId().equals("8")) {

                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    extraDado = (new SimpleDateFormat("yyyy-MM-dd")).format(dateFormat.parse(extraDado));
                } catch (Exception e) {
                    mCampoExtraDado.setError("Informe sua data de nascimento corretamente - Ex: 30/06/2002");
                    focusView = mCampoExtraDado;
                    return false;
                }

                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe sua data de nascimento");
                    focusView = mCampoExtraDado;
                    return false;
                }

                if (!globals.consultarDadosUsuario().getData_nascimento().equals(extraDado)) {
                    mCampoExtraDado.setError("Data de nascimento diferente do cadastro.");
                    focusView = mCampoExtraDado;
                    return false;
                }

            } else if (autenticacao.getExtraId().equals("3")) {

                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe seu CEP");
                    focusView = mCampoExtraDado;
                    return false;
                }

                // The typed text is compared exactly with the stored CEP string, so any difference
                // in characters is rejected.
                if (!globals.consultarDadosUsuario().getCep().equals(extraDado)) {
                    mCampoExtraDado.setError("Informe seu CEP corretamente - Somente os números");
                    focusView = mCampoExtraDado;
                    return false;
                }

            } else if (autenticacao.getExtraId().equals("4")) {

                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe seu Email");
                    focusView = mCampoExtraDado;
                    return false;
                }

                if (!globals.consultarDadosUsuario().getEmail().equals(extraDado)) {
                    mCampoExtraDado.setError("Email diferente do cadastro.");
                    focusView = mCampoExtraDado;
                    return false;
                }

            } else if (autenticacao.getExtraId().equals("5")) {

                // Ids "5", "6" and "7" only require a value here; their content is not compared
                // with stored data.
                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe o nome da Mãe");
                    focusView = mCampoExtraDado;
                    return false;
                }

            } else if (autenticacao.getExtraId().equals("6")) {

                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe a PLACA do seu veiculo");
                    focusView = mCampoExtraDado;
                    return false;
                }

            } else if (autenticacao.getExtraId().equals("7")) {

                if (extraDado.isEmpty()) {
                    mCampoExtraDado.setError("Informe o Chassi do seu veiculo");
                    focusView = mCampoExtraDado;
                    return false;
                }
            }
        }

        if (senhaAnteriorDigitada.isEmpty()) {
            mCampoSenhaAnterior.setError("Informe sua senha anterior");
            focusView = mCampoSenhaAnterior;
            return false;
        }

        if (!senhaAnteriorDigitada.equals(senhaAtual)) {
            mCampoSenhaAnterior.setError("Senha anterior informada incorreta");
            focusView = mCampoSenhaAnterior;
            return false;
        }

        if (senhaNovaDigitada.isEmpty()) {
            mCampoNovaSenha.setError("Informe sua nova senha");
            focusView = mCampoNovaSenha;
            return false;
        }

        if (senhaNovaDigitadaConfirmada.isEmpty()) {
            mCampoConfirmarNovaSenha.setError("Informe sua nova senha");
            focusView = mCampoConfirmarNovaSenha;
            return false;
        }

        // On a mismatch both fields get the error, and focusView ends on the confirmation field.
        if (!senhaNovaDigitada.equals(senhaNovaDigitadaConfirmada)) {
            mCampoNovaSenha.setError("Novas senhas informadas estão divergentes");
            focusView = mCampoNovaSenha;
            mCampoConfirmarNovaSenha.setError("Novas senhas informadas estão divergentes");
            focusView = mCampoConfirmarNovaSenha;
            return false;
        }

        // The check uses the confirmation, which equals the new password at this point.
        if (senhaNovaDigitadaConfirmada.equals(globals.consultarLogin())) {
            mCampoConfirmarNovaSenha.setError("Informe nova senha diferente do seu login");
            focusView = mCampoConfirmarNovaSenha;
            return false;
        }

        if (senhaNovaDigitadaConfirmada.equals(senhaAtual)) {
            mCampoNovaSenha.setError("Informe senhas diferentes da sua senha anterior");
            focusView = mCampoNovaSenha;
            mCampoConfirmarNovaSenha.setError("Informe senhas diferentes da sua senha anterior");
            focusView = mCampoConfirmarNovaSenha;
            return false;
        }

        return true;
    }

    @OnClick(R.id.botaoEnviarSenhaEmail)
    protected void trocarSenha() {

        try {

            // The keyboard is hidden even when validation fails, so the error messages are not
            // covered.
            closeKeyboard();

            if (validarCampos()) {

                // The dialog cannot be cancelled, so only retornoTrocarSenha dismisses it.
                mpProgressDialog.show();

                String tkn = globals.consultarTokenSessaoUsuario();
                String emp = String.valueOf(globals.consultarCodigoAssociacaoLoginUsuario());
                String chavePrivada = globals.consultarChavePrivadaUsuario();
                String cpf = globals.consultarDadosUsuario().getCpf();

                ClasseNovaSenhaDTO novaSenhaDTO = new ClasseNovaSenhaDTO();

                // Extra data is sent only for ids other than "1", which hides the field. These are
                // the same ids whose value validarCampos read and may have reformatted.
                if (autenticacao != null) {
                    if (!autenticacao.getExtraId().equals("1")) {
                        novaSenhaDTO.setExtraId(autenticacao.getExtraId());
                        novaSenhaDTO.setExtraDado(extraDado);
                    }
                }

                novaSenhaDTO.setCod("99039");
                novaSenhaDTO.setEmp(emp);
                novaSenhaDTO.setCpf(cpf);
                // The session token is sent encrypted with the user's private key through
                // UtilsMobile.criptografarToken. The DTO holds only the encrypted form.
                novaSenhaDTO.setTkn(UtilsMobile.criptografarToken(tkn, chavePrivada));
                // The confirmation value is sent; validarCampos has already ensured it equals the
                // new password.
                novaSenhaDTO.setNovaSenha(senhaNovaDigitadaConfirmada);

                // The answer arrives later as a NovaSenhaEvento, which retornoTrocarSenha handles.
                repositorio.trocarSenhaAssociado(novaSenhaDTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void retornoTrocarSenha(final NovaSenhaEvento novaSenhaEvento) {
        try {
            // A non-null mensagemErro means the call produced no usable reply, and its text is
            // shown as it is.
            if (novaSenhaEvento.mensagemErro == null) {
                // Gson's JsonObject.get returns null for an absent member. A reply without a token
                // is therefore treated as a refusal, and only its msg is shown.
                if (novaSenhaEvento.retornoNovaSenha.get("token") == null) {
                    mpProgressDialog.dismiss();
                    Toast.makeText(TrocarSenhaActivity.this, novaSenhaEvento.retornoNovaSenha.get("msg").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    String tokenNovoUsuario = novaSenhaEvento.retornoNovaSenha.get("token").getAsString();
                    globals.gravarTokenSessaoUsuario(tokenNovoUsuario);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    Toast.makeText(TrocarSenhaActivity.this, novaSenhaEvento.retornoNovaSenha.get("msg").getAsString(), Toast.LENGTH_LONG).show();
                    // Storing the new password locally keeps later validarCampos checks and the
                    // login comparison in botaoVoltar in step with the password just accepted.
                    globals.gravarSenha(senhaNovaDigitadaConfirmada);
                    mpProgressDialog.dismiss();
                    finish();
                }
            } else {
                Toast.makeText(TrocarSenhaActivity.this, novaSenhaEvento.mensagemErro, Toast.LENGTH_LONG).show();
                mpProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // A parsing failure, such as a missing msg member, ends up here with a generic
            // message, and the dialog is closed.
            Toast.makeText(TrocarSenhaActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
            mpProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * While the login equals the stored password, which is the first-access state, leaving is
     * refused with a message. Otherwise the screen simply finishes.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        //Requerer troca de senha se o login for igual a senha.
        if (globals.consultarLogin().equals(globals.consultarSenha()))
            Toast.makeText(TrocarSenhaActivity.this, "Necessário efetuar a troca de senha do Primeiro Acesso.", Toast.LENGTH_LONG).show();
        else
            finish();
    }

    /**
     * Sends the system back button through the same first-access check. super.onBackPressed is not
     * called, so back alone does not close the screen while the check fails.
     */
    @Override
    public void onBackPressed() {
        botaoVoltar();
    }
}
