/*
 * Wraps the app's default SharedPreferences as a key-value store for login credentials, the chosen
 * association code, device and session tokens, keys, and Gson-serialized user,
 * extra-authentication and association objects. Each gravar method writes one key and commits at
 * once, and each consultar method reads it back with an empty string or zero as the default.
 * isUsuarioLogado and efetuarLogoff act on the same three login keys. atualizarDadosAssociacao
 * compares the date stamped by gravarDadosAssociacao with today's date. consultarSessaoAplicativo
 * assembles a session object from stored values and device build information.
 */
package br.com.norvolin.liderprevencoes.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAutenticacaoExtra;
import br.com.norvolin.liderprevencoes.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Globals {
    private Context _context;

    private SharedPreferences _sharedPref;
    /**
     * One editor is created in the constructor and reused by most write methods, so every commit
     * on it also flushes any puts still pending on it.
     */
    private SharedPreferences.Editor _editor;

    private Gson _gson;

    /**
     * Binds to the default preferences of the given context, so every instance built from the same
     * app context reads and writes the same keys.
     */
    public Globals(Context context) {
        _context = context;
        _sharedPref = PreferenceManager.getDefaultSharedPreferences(_context);
        _editor = _sharedPref.edit();
        _gson = new Gson();
    }

    /*
     * Grava o login digitado pelo usuario no dispositivo
     */
    public void gravarLogin(String login) {
        _editor.putString("LoginAppConnect", login);
        // commit() writes synchronously and its boolean result is ignored, so a failed write goes
        // unnoticed here and in the other setters.
        _editor.commit();
    }

    /*
     * Consulta o login, caso houver, digitado pelo usuario
     */
    public String consultarLogin() {
        String loginDigitadoUsuario = _sharedPref.getString("LoginAppConnect", "");
        return loginDigitadoUsuario;
    }

    /*
     * Grava a senha digitada pelo usuario no dispositivo
     */
    public void gravarSenha(String senha) {
        _editor.putString("SenhaAppConnect", senha);
        _editor.commit();
    }

    /*
     * Consulta a senha, caso houver, digitada pelo usuario
     */
    public String consultarSenha() {
        String senhaDigitadoUsuario = _sharedPref.getString("SenhaAppConnect", "");
        return senhaDigitadoUsuario;
    }

    /*
     * Grava e consulta o codigo da associacao selecionado pelo usuario
     * ao realizar o login
     */
    public void gravarCodigoAssociacaoLoginUsuario(int codigoAssociacao) {
        _editor.putInt("CodigoMobileAppConnect", codigoAssociacao);
        _editor.commit();
    }

    public int consultarCodigoAssociacaoLoginUsuario() {
        // Zero is the value for "not set" and is also what efetuarLogoff writes back;
        // isUsuarioLogado treats any value not above zero as logged out.
        int codigoAssociacaoLogin = _sharedPref.getInt("CodigoMobileAppConnect", 0);
        return codigoAssociacaoLogin;
    }

    public int consultarCodigoAssociacaoPadrao() {
        // Takes the first element of the CODIGOASSOCIACAO integer array resource; an empty array
        // would throw ArrayIndexOutOfBoundsException.
        return _context.getResources().getIntArray(R.array.CODIGOASSOCIACAO)[0];
    }

    /*
     * Apaga os dados de login e do usuario gravados no dispositivo
     */
    public void efetuarLogoff() {
        // Blanks login, password and association code so that isUsuarioLogado returns false
        // afterwards. Tokens, keys, app version and the stored association JSON are left
        // untouched.
        _editor.putString("LoginAppConnect", "");
        _editor.putString("SenhaAppConnect", "");
        _editor.putInt("CodigoMobileAppConnect", 0);

        _editor.commit();

        apagarDadosUsuario();

        // Clearing the date makes atualizarDadosAssociacao return true on its next call, because
        // an empty string never equals today's formatted date.
        apagarDataUltimaAtualizacao();
    }

    /*
     * Verificar se existe um usuario logado no dispositivo
     */
    public boolean isUsuarioLogado() {
        String loginDigitadoUsuario = consultarLogin();
        String senhaDigitadoUsuario = consultarSenha();
        int codigoAssociacaoLoginUsuario = consultarCodigoAssociacaoLoginUsuario();

        // All three must hold: a non-empty login, a non-empty password and a code above zero. For
        // example, with login and password stored but the code still 0, the result is false.
        boolean isUsuarioLogado = !TextUtils.isEmpty(loginDigitadoUsuario)
                && !TextUtils.isEmpty(senhaDigitadoUsuario)
                && codigoAssociacaoLoginUsuario > 0;

        return isUsuarioLogado;
    }

    /*
     * Grava e consulta os dados do usuario
     */
    public void gravarDadosUsuario(ClasseAssociado classeAssociado) {
        try {
            // Uses a fresh editor rather than the shared one, but commit still writes the whole
            // shared preferences file.
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("DadosUsuarioAppConnect", _gson.toJson(classeAssociado));
            editor.commit();
        } catch (Exception ex) {
            Log.d("Global", "ErroGravarDadosUsuario : " + ex.getMessage().toString());
        }
    }

    public ClasseAssociado consultarDadosUsuario() {
        ClasseAssociado classeAssociado = new ClasseAssociado();
        try {
            // Gson returns null for an empty string, so with nothing stored this yields null, not
            // the empty object created above; that object is only returned when parsing throws.
            classeAssociado = _gson.fromJson(_sharedPref.getString("DadosUsuarioAppConnect", ""), ClasseAssociado.class);
        } catch (Exception ex)

        {
            Log.d("Global", "ErroLerDadosUsuario : " + ex.getMessage().toString());
        }
        return classeAssociado;
    }

    public void gravarAutenticacaoExtra(ClasseAutenticacaoExtra classeAutenticacaoExtra) {
        try {
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("AutenticacaoExtra", _gson.toJson(classeAutenticacaoExtra));
            editor.commit();
        } catch (Exception ex) {
            Log.d("Global", "ErroAutenticacaoExtra : " + ex.getMessage().toString());
        }
    }

    public ClasseAutenticacaoExtra consultarAutenticacaoExtra() {
        ClasseAutenticacaoExtra classeAutenticacaoExtra = new ClasseAutenticacaoExtra();
        try {
            // Same rule as consultarDadosUsuario: with no stored JSON the result is null, and the
            // default instance survives only a parse exception.
            classeAutenticacaoExtra = _gson.fromJson(_sharedPref.getString("AutenticacaoExtra", ""), ClasseAutenticacaoExtra.class);
        } catch (Exception ex) {
            Log.d("Global", "ErroLerDadosAutenticacao : " + ex.getMessage().toString());
        }
        return classeAutenticacaoExtra;
    }

    /*
     * Grava e consulta os dados da associacao, junto com a data
     * da ultima atualizacao
     */
    public void gravarDadosAssociacao(ClasseAssociacao classeAssociacao) {
        try {
            // The association JSON and today's date, formatted as yyyy-MM-dd in the device's
            // default time zone, are committed together so the stamp always matches the stored
            // data.
            _editor.putString("DadosAssociacaoAppConnect", _gson.toJson(classeAssociacao));
            Date data = new Date();
            SimpleDateFormat formatador = new SimpleDateFormat("yyyy-MM-dd");
            String dataString = formatador.format(data);
            _editor.putString("DataUltimaAtualizacaoAppConnect", dataString);
            _editor.commit();
        } catch (Exception ex) {
            Log.d("Global", "ErroGravarDadosAssociacao : " + ex.getMessage().toString());
        }
    }

    public ClasseAssociacao consultarDadosAssociacao() {
        ClasseAssociacao classeAssociacao = new ClasseAssociacao();
        try {
            // Can return null when nothing is stored; atualizarDadosAssociacao guards against that
            // case.
            classeAssociacao = _gson.fromJson(_sharedPref.getString("DadosAssociacaoAppConnect", ""), ClasseAssociacao.class);
        } catch (Exception ex) {
            Log.d("Global", "ErroLerrDadosUsuario : " + ex.getMessage().toString());
        }
        return classeAssociacao;
    }

    public boolean atualizarDadosAssociacao() {
        ClasseAssociacao classeAssociacao = consultarDadosAssociacao();
        int codigoAssociacao = 0;
        if (classeAssociacao != null) {
            codigoAssociacao = classeAssociacao.getCodigo();
        }

        Date data = new Date();
        SimpleDateFormat formatador = new SimpleDateFormat("yyyy-MM-dd");
        String dataAtualString = formatador.format(data);
        String dataUltimaAtualizacaoDados = consultarDataUltimaAtualizacao();

        // Returns true when no association with a positive code is stored or when the stored date
        // differs from today's. For example, a stamp from the previous day, or an empty stamp
        // after logoff, gives true; a stamp equal to today's date together with a code of 5 gives
        // false.
        boolean efetuouAtualizacaoDados = codigoAssociacao <= 0 || !TextUtils.equals(dataAtualString, dataUltimaAtualizacaoDados);

        return efetuouAtualizacaoDados;
    }

    /*
     * Retorna a classe de entrada padrao com os dados da sessao do aplicativo
     */
    public ClasseEntradaSessaoAplicativo consultarSessaoAplicativo() {
        try {
            ClasseEntradaSessaoAplicativo classeEntradaSessaoAplicativo = new ClasseEntradaSessaoAplicativo();
            classeEntradaSessaoAplicativo.setDispositivo(consultarNomeDispositivo());
            classeEntradaSessaoAplicativo.setLogin(consultarLogin());
            classeEntradaSessaoAplicativo.setSistemaOperacional(consultarSistemaOperacional());
            classeEntradaSessaoAplicativo.setVersaoSistemaOperacional(consultarVersaoSistemaOperacional());
            // The session carries the default code from the resource array, not the code saved at
            // login.
            classeEntradaSessaoAplicativo.setCodigoAssociacao(consultarCodigoAssociacaoPadrao());
            classeEntradaSessaoAplicativo.setVersaoApp(consultarVersaoApp());
            return classeEntradaSessaoAplicativo;
        }
        catch (Exception e) {
            // imprime o erro de Exception e
            // o programa em execucao nao e
            // abortado
            e.printStackTrace();
        }
        // Reached only when building the session throws, so callers can receive null.
        return null;
    }

    public void gravarVersaoApp(String versaoApp) {
        _editor.putString("VersaoAppConnect", versaoApp);
        _editor.commit();
    }

    public String consultarVersaoApp() {
        try {
            return _sharedPref.getString("VersaoAppConnect", "");
        } catch (Exception ex) {
            return "0.0.0.0";
        }
    }

    public String consultarNomeDispositivo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive: manufacturer "xyz" with model "xyz Phone 2" gives "Xyz
        // Phone 2", while model "Phone 2" gives "Xyz Phone 2" through the concatenation below.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    public String consultarVersaoSistemaOperacional() {
        String versaoSistemaOperacional;
        try {
            versaoSistemaOperacional = Build.VERSION.RELEASE;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // An empty release string is replaced by the fixed text "Não Encontrada".
        if (versaoSistemaOperacional.isEmpty())
            versaoSistemaOperacional = "Não Encontrada";
        return versaoSistemaOperacional;
    }

    private static String capitalize(String str) {
        // Null or empty input gives "". Only the first character is upper-cased, so "abc def"
        // becomes "Abc def".
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public void gravarDeviceToken(String deviceToken) {
        _editor.putString("TokenAppConnect", deviceToken);
        _editor.commit();
    }

    public String consultarDeviceToken() {
        return _sharedPref.getString("TokenAppConnect", "");
    }

    public void gravarTokenSessaoUsuario(String tokenSessaoUsuario) {
        _editor.putString("TokenSessaoUsuario", tokenSessaoUsuario);
        _editor.commit();
    }

    public String consultarTokenSessaoUsuario() {
        return _sharedPref.getString("TokenSessaoUsuario", "");
    }

    public void gravarChavePrivadaUsuario(String chavePrivada) {
        _editor.putString("ChavePrivadaUsuario", chavePrivada);
        _editor.commit();
    }

    public String consultarChavePrivadaUsuario() {
        return _sharedPref.getString("ChavePrivadaUsuario", "");
    }

    public void gravarChavePrivadaV2Usuario(String chavePrivada) {
        _editor.putString("ChavePrivadaV2Usuario", chavePrivada);
        _editor.commit();
    }

    public String consultarChavePrivadaV2Usuario() {
        return _sharedPref.getString("ChavePrivadaV2Usuario", "");
    }

    public void gravarChavePaymentsUsuario(String chavePayments) {
        _editor.putString("ChavePaymentsUsuario", chavePayments);
        _editor.commit();
    }

    public String consultarChavePaymentsUsuario() {
        return _sharedPref.getString("ChavePaymentsUsuario", "");
    }

    private String consultarDataUltimaAtualizacao() {
        return _sharedPref.getString("DataUltimaAtualizacaoAppConnect", "");
    }

    private void apagarDadosUsuario() {
        // Putting null removes the key, so a later read falls back to "" and consultarDadosUsuario
        // returns null.
        _editor.putString("DadosUsuarioAppConnect", null);
        _editor.commit();
    }

    private void apagarDataUltimaAtualizacao() {
        _editor.putString("DataUltimaAtualizacaoAppConnect", "");
        _editor.commit();
    }

    /**
     * Stored as text, exactly as received; consultarTotalBoletos returns "" when nothing has been
     * saved.
     */
    public void gravarTotalBoletos(String totalBoletos) {
        _editor.putString("TotalBoletos", totalBoletos);
        _editor.commit();
    }

    public String consultarTotalBoletos() {
        return _sharedPref.getString("TotalBoletos", "");
    }

    public String consultarSistemaOperacional() {
        // A constant value; it is not read from the device.
        return "Android";
    }
}
