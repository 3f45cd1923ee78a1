/*
 * Checks the typed login and password, packs them with the app version, device token and app
 * session into one JSON request through AssociacaoRepositorio, and handles the reply when it comes
 * back as a LoginEvento on the Otto bus. efetuarLogin fills loginDigitado and senhaDigitada, and
 * retornoLogin reads them again, so the values it saves are those of the last request sent. On a
 * successful reply, the member, tokens and keys are written to Globals before any screen is
 * started, and the activity always finishes.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaLogin;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAutenticacaoExtra;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.LoginEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

/**
 * Member login (Login/autenticarAssociadoSGA). On success it stores what the other screens read
 * through Globals, then returns to the caller ("RetornarTelaAnterior" = 1) or shows the member.
 * A member already logged in is authenticated again with the stored login and password.
 */
public class LoginAssociadoActivity extends AppCompatActivity {

    private EditText campoLogin, campoSenha;
    private ProgressDialog mpProgressDialog;
    private Globals globals;
    private AssociacaoRepositorio repositorio;
    private final Gson _gson = new Gson();

    /**
     * 1 means finish back to the caller without opening AssociadoActivity; any other value opens
     * it, including the default 0 when the extra is missing.
     */
    private int _retornarTelaAnterior;
    /**
     * Read once in onCreate and used three ways: in the login request, in the password recovery
     * extra, and as the association saved for the logged-in user.
     */
    private int _codigoAssociacao;
    /**
     * Set by each efetuarLogin call that passes validation and read by retornoLogin, so they must
     * not change between sending the request and handling its reply.
     */
    private String loginDigitado, senhaDigitada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_associado);
        // Registered for the screen's whole life, so a reply that arrives while it is paused
        // still closes its progress dialog.
        BusProvider.getInstance().register(this);
        setSupportActionBar(findViewById(R.id.minhatoolbar));
        ((TextView) findViewById(R.id.txtTituloActivity)).setText(R.string.titulo_activity_login);

        campoLogin = findViewById(R.id.campoLogin);
        campoSenha = findViewById(R.id.campoSenha);
        findViewById(R.id.botaoEntrar).setOnClickListener(v -> efetuarLogin());
        findViewById(R.id.botaoEsqueciSenha).setOnClickListener(v -> {
            Intent intent = new Intent(this, RecuperarSenhaActivity.class);
            // The recovery screen gets the same association code that the login request uses.
            intent.putExtra("codigoassociacao", _codigoAssociacao);
            startActivity(intent);
        });

        mpProgressDialog = new ProgressDialog(this);
        // Not cancelable, so only retornoLogin closes it, and the user cannot tap Entrar again
        // while a request is pending.
        mpProgressDialog.setCancelable(false);
        mpProgressDialog.setMessage("Autenticando. Aguarde...");

        globals = new Globals(this);
        repositorio = new AssociacaoRepositorio(this);
        _retornarTelaAnterior = getIntent().getIntExtra("RetornarTelaAnterior", 0);
        // Must be set before the automatic login below, because efetuarLogin reads it into the
        // request.
        _codigoAssociacao = globals.consultarCodigoAssociacaoPadrao();

        // The stored credentials go through the same validation as typed ones; an empty stored
        // value stops with a field error instead of sending a request.
        if (globals.isUsuarioLogado()) {
            campoLogin.setText(globals.consultarLogin());
            campoSenha.setText(globals.consultarSenha());
            efetuarLogin();
        }
    }

    private void efetuarLogin() {
        // Clears the errors left by a previous attempt, so only the current failure is marked.
        campoLogin.setError(null);
        campoSenha.setError(null);
        // Only the login is trimmed: " abc " is sent as "abc", while spaces in the password are
        // kept.
        loginDigitado = campoLogin.getText().toString().trim();
        senhaDigitada = campoSenha.getText().toString();

        // The login is checked first, so when both fields are empty only the login field shows an
        // error and gets focus.
        if (loginDigitado.isEmpty()) {
            campoLogin.setError("Informe o usuário");
            campoLogin.requestFocus();
            return;
        }
        if (senhaDigitada.isEmpty()) {
            campoSenha.setError("Informe a senha");
            campoSenha.requestFocus();
            return;
        }

        ClasseEntradaLogin entradaLogin = new ClasseEntradaLogin();
        entradaLogin.setCodigoAssociacao(_codigoAssociacao);
        entradaLogin.setLogin(loginDigitado);
        entradaLogin.setSenha(senhaDigitada);
        entradaLogin.setVersaoApp(globals.consultarVersaoApp());
        entradaLogin.setTokenDispositivo(globals.consultarDeviceToken());
        entradaLogin.setDadosCompletos(true);
        entradaLogin.setSessaoAplicativo(globals.consultarSessaoAplicativo());

        // Shown before the request is sent, so the dialog is already up when a reply arrives to
        // dismiss it.
        mpProgressDialog.show();
        repositorio.consultarAssociado(_gson.toJson(entradaLogin));
    }

    @Subscribe
    public void retornoLogin(LoginEvento loginEvento) {
        // Dismissed before any check, so an error, a refusal or an exception all close it.
        mpProgressDialog.dismiss();
        try {
            // A non-null mensagemErro means the request itself failed; no JSON is read and nothing
            // is stored.
            if (loginEvento.mensagemErro != null) {
                Toast.makeText(this, loginEvento.mensagemErro, Toast.LENGTH_LONG).show();
                return;
            }
            JsonObject retorno = loginEvento.retornoLogin;
            // A false "Success" shows the server text under "msg" and leaves Globals untouched; a
            // missing "Success" throws and falls into the catch.
            if (!retorno.get("Success").getAsBoolean()) {
                Toast.makeText(this, retorno.get("msg").getAsString(), Toast.LENGTH_LONG).show();
                return;
            }

            // Each key read below must be present and non-null; otherwise getAsString throws, the
            // catch shows the generic message, and the values already written stay in Globals.
            ClasseAssociado associado = _gson.fromJson(retorno.get("Associado"), ClasseAssociado.class);
            globals.gravarDadosUsuario(associado);
            globals.gravarAutenticacaoExtra(_gson.fromJson(retorno.get("AutenticacaoExtra"), ClasseAutenticacaoExtra.class));
            globals.gravarTokenSessaoUsuario(retorno.get("Token").getAsString());
            globals.gravarChavePrivadaUsuario(retorno.get("ChavePrivada").getAsString());
            globals.gravarChavePrivadaV2Usuario(retorno.get("ChavePrivadaV2").getAsString());
            globals.gravarChavePaymentsUsuario(retorno.get("ChavePayments").getAsString());
            // These are the values that were sent, not re-read from the fields, so any edit after
            // pressing Entrar is not saved.
            globals.gravarLogin(loginDigitado);
            globals.gravarSenha(senhaDigitada);
            globals.gravarCodigoAssociacaoLoginUsuario(_codigoAssociacao);

            // When both screens are started, TrocarSenhaActivity opens on top of
            // AssociadoActivity.
            if (_retornarTelaAnterior != 1) {
                Intent intent = new Intent(this, AssociadoActivity.class);
                intent.putExtra("usuario", associado);
                startActivity(intent);
            }
            // First access: the password is still the login and has to be changed.
            if (senhaDigitada.equals(loginDigitado))
                startActivity(new Intent(this, TrocarSenhaActivity.class));
            // Runs after the startActivity calls on every successful path, so the login screen
            // leaves the back stack.
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to a destroyed activity.
        BusProvider.getInstance().unregister(this);
    }
}
