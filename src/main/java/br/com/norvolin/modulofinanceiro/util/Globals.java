/*
 * Stores app state in the default SharedPreferences: login and password, an association code,
 * tokens, keys, a boleto total, an app version, and Gson-serialized user, extra-authentication and
 * association objects. Readers return empty strings or zero when nothing is stored.
 * isUsuarioLogado and efetuarLogoff work on the same three keys, so a logoff makes the login check
 * fail. gravarDadosAssociacao records today's date, and atualizarDadosAssociacao compares that
 * date with today to decide whether a refresh is due. consultarSessaoAplicativo combines stored
 * values with device and OS details into one session object.
 */
package br.com.norvolin.modulofinanceiro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAutenticacaoExtra;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Globals {
    private Context _context;
    private SharedPreferences _sharedPref;
    /**
     * One editor shared by most writers; each put is followed by commit, so the value is on disk
     * before the method returns.
     */
    private SharedPreferences.Editor _editor;
    private Gson _gson;

    public Globals(Context context){
        _context = context;
        _sharedPref = PreferenceManager.getDefaultSharedPreferences(_context);
        _editor = _sharedPref.edit();
        _gson = new Gson();
    }

    public void gravarLogin(String login){
        _editor.putString("LoginAppConnect", login);
        _editor.commit();
    }

    public String consultarLogin(){
        return _sharedPref.getString("LoginAppConnect", "");
    }

    public void gravarSenha(String senha){
        _editor.putString("SenhaAppConnect", senha);
        _editor.commit();
    }

    public String consultarSenha(){
        return _sharedPref.getString("SenhaAppConnect", "");
    }

    public void gravarCodigoAssociacaoLoginUsuario(int codigoAssociacaoLoginUsuario){
        _editor.putInt("CodigoMobileAppConnect", codigoAssociacaoLoginUsuario);
        _editor.commit();
    }

    public int consultarCodigoAssociacaoLoginUsuario(){
        return _sharedPref.getInt("CodigoMobileAppConnect", 0);
    }

    public int consultarCodigoAssociacaoPadrao(){
        // Reads the first entry of the CODIGOASSOCIACAO int-array resource; an empty array would
        // throw ArrayIndexOutOfBoundsException.
        return  _context.getResources().getIntArray(R.array.CODIGOASSOCIACAO)[0];
    }

    /**
     * Resets the three login keys to the same defaults the readers return, so isUsuarioLogado then
     * gives false. It also drops the cached user and the refresh date, which makes
     * atualizarDadosAssociacao return true.
     */
    public void efetuarLogoff(){
        _editor.putString("LoginAppConnect", "");
        _editor.putString("SenhaAppConnect", "");
        _editor.putInt("CodigoMobileAppConnect", 0);
        _editor.commit();
        apagarDadosUsuario();
        apagarDataUltimaAtualizacao();
    }

    public boolean isUsuarioLogado(){
        String login = consultarLogin();
        String senha = consultarSenha();
        int codigoMobile = consultarCodigoAssociacaoLoginUsuario();

        // All three values must be present. For example, after a logoff the code reads 0, so the
        // method returns false even if a login string were left.
        if(TextUtils.isEmpty(login) || TextUtils.isEmpty(senha) || codigoMobile <= 0)
            return false;
        else
            return true;
    }

    public void gravarDadosUsuario(ClasseAssociado usuario){
        try{
            // Uses its own editor and apply, so the write finishes in the background while
            // in-process reads already see the new value.
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("DadosUsuarioAppConnect", _gson.toJson(usuario));
            editor.apply();
        }catch (Exception ex){
            Log.d("Global", "ErroGravarDadosUsuario : " + ex.getMessage());
        }
    }

    public ClasseAssociado consultarDadosUsuario(){
        ClasseAssociado associado = new ClasseAssociado();

        try{
            String dadosUsuario = _sharedPref.getString("DadosUsuarioAppConnect", "");
            // Gson returns null for an empty string, so with nothing stored the method returns
            // null; the empty instance above survives only if parsing throws.
            associado = _gson.fromJson(dadosUsuario, ClasseAssociado.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerDadosUsuario : " + ex.getMessage());
        }

        return associado;
    }

    public void gravarAutenticacaoExtra(ClasseAutenticacaoExtra autenticacao){
        try{
            // Same pattern as gravarDadosUsuario: a separate editor with an asynchronous apply.
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("AutenticacaoExtra", _gson.toJson(autenticacao));
            editor.apply();
        }catch (Exception ex){
            Log.d("Global", "ErroAutenticacaoExtra : " + ex.getMessage());
        }
    }

    public ClasseAutenticacaoExtra consultarAutenticacaoExtra(){
        ClasseAutenticacaoExtra classeAutenticacaoExtra = new ClasseAutenticacaoExtra();

        try{
            String dadosClasseAutenticacaoExtra = _sharedPref.getString("AutenticacaoExtra", "");
            // When the key is absent the result is null, not the empty instance created above.
            classeAutenticacaoExtra = _gson.fromJson(dadosClasseAutenticacaoExtra, ClasseAutenticacaoExtra.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerDadosAutenticacao : " + ex.getMessage());
        }

        return classeAutenticacaoExtra;
    }

    public void gravarDadosAssociacao(ClasseAssociacao dadosAssociacao){
        try{
            // The association JSON and its save date go into a single commit, so the two are
            // written together.
            _editor.putString("DadosAssociacaoAppConnect", _gson.toJson(dadosAssociacao));
            Date data = new Date();
            // Formats the date as yyyy-MM-dd in the default time zone, the same pattern
            // atualizarDadosAssociacao uses, so the two strings match on the same calendar day.
            SimpleDateFormat formataData = new SimpleDateFormat("yyyy-MM-dd");
            String dataAtualizacao = formataData.format(data);
            _editor.putString("DataUltimaAtualizacaoAppConnect", dataAtualizacao);
            _editor.commit();
        }catch (Exception ex){
            Log.d("Global", "ErroGravarDadosAssociacao : " + ex.getMessage());
        }
    }

    public ClasseAssociacao consultarDadosAssociacao(){
        ClasseAssociacao associacao = new ClasseAssociacao();

        try{
            String dadosAssociacao = _sharedPref.getString("DadosAssociacaoAppConnect", "");
            // Returns null when nothing is cached, which is why atualizarDadosAssociacao checks
            // for null.
            associacao = _gson.fromJson(dadosAssociacao, ClasseAssociacao.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerrDadosUsuario : " + ex.getMessage());
        }

        return associacao;
    }

    /**
     * Returns false only when a cached association with a positive code was saved today. For
     * example, a cached code of 5 saved on an earlier day gives true, and no cache gives code 0,
     * which also gives true.
     */
    public boolean atualizarDadosAssociacao(){
        ClasseAssociacao associacao = consultarDadosAssociacao();
        int codigoAssociacao = 0;

        if(associacao != null)
            codigoAssociacao = associacao.getCodigo();

        Date data = new Date();
        SimpleDateFormat formataData = new SimpleDateFormat("yyyy-MM-dd");
        String dataAtual = formataData.format(data);
        String dataUltimaAtualizacao = consultarDataUltimaAtualizacao();

        if(codigoAssociacao > 0 && TextUtils.equals(dataAtual, dataUltimaAtualizacao))
            return false;
        else
            return true;
    }

    /**
     * Any exception while building the object yields null, so callers must handle a null session.
     */
    public ClasseEntradaSessaoAplicativo consultarSessaoAplicativo(){
        try{
            ClasseEntradaSessaoAplicativo entradaSessaoAplicativo = new ClasseEntradaSessaoAplicativo();
            entradaSessaoAplicativo.setDispositivo(consultarNomeDispositivo());
            entradaSessaoAplicativo.setLogin(consultarLogin());
            entradaSessaoAplicativo.setSistemaOperacional(consultarSistemaOperacional());
            entradaSessaoAplicativo.setVersaoSistemaOperacional(consultarVersaoSistemaOperacional());
            // Uses the default code from resources, not the code saved by
            // gravarCodigoAssociacaoLoginUsuario.
            entradaSessaoAplicativo.setCodigoAssociacao(consultarCodigoAssociacaoPadrao());
            entradaSessaoAplicativo.setVersaoApp(consultarVersaoApp());

            return entradaSessaoAplicativo;
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    public void gravarVersaoApp(String versao){
        _editor.putString("VersaoAppConnect", versao);
        _editor.commit();
    }

    public String consultarVersaoApp(){
        try{
            return _sharedPref.getString("VersaoAppConnect", "");
        }catch (Exception ex){
            return "0.0.0.0";
        }
    }

    public String consultarNomeDispositivo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The startsWith check is case-sensitive. Manufacturer "Google" with model "Pixel 7" gives
        // "Google Pixel 7", while model "Google Pixel" alone gives "Google Pixel".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public String consultarVersaoSistemaOperacional(){
        String release;
        try {
            release = (Build.VERSION.RELEASE);
        } catch (Exception e) {
            // Wraps any failure in an unchecked exception, so callers see a RuntimeException
            // rather than a checked one.
            throw new RuntimeException(e);
        }
        // An empty release string is replaced by a fixed placeholder text.
        if(release.isEmpty()){
            return "Não Encontrada";
        }else{
            return release;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    // Sistema operacional do dispositivo utilizado
    public String consultarSistemaOperacional(){
        return "Android";
    }

    public void gravarDeviceToken(String deviceToken){
        _editor.putString("TokenAppConnect", deviceToken);
        _editor.commit();
    }

    public String consultarDeviceToken(){
        return _sharedPref.getString("TokenAppConnect", "");
    }

    public void gravarTokenSessaoUsuario(String tokenSessao){
        _editor.putString("TokenSessaoUsuario", tokenSessao);
        _editor.commit();
    }

    public String consultarTokenSessaoUsuario(){
        return _sharedPref.getString("TokenSessaoUsuario", "");
    }

    public void gravarChavePrivadaUsuario(String chavePrivada){
        _editor.putString("ChavePrivadaUsuario", chavePrivada);
        _editor.commit();
    }

    public String consultarChavePrivadaUsuario(){
        return _sharedPref.getString("ChavePrivadaUsuario", "");
    }

    public void gravarChavePaymentsUsuario(String chavePayments){
        _editor.putString("ChavePaymentsUsuario", chavePayments);
        _editor.commit();
    }

    public String consultarChavePaymentsUsuario(){
        return _sharedPref.getString("ChavePaymentsUsuario", "");
    }

    /**
     * Empty until gravarDadosAssociacao runs, and reset to empty by a logoff.
     */
    private String consultarDataUltimaAtualizacao(){
        return _sharedPref.getString("DataUltimaAtualizacaoAppConnect", "");
    }

    private void apagarDadosUsuario(){
        // Putting null removes the key, so consultarDadosUsuario then falls back to an empty
        // string and returns null.
        _editor.putString("DadosUsuarioAppConnect", null);
        _editor.commit();
    }

    private void apagarDataUltimaAtualizacao(){
        // An empty date never equals today, so the next atualizarDadosAssociacao call returns
        // true.
        _editor.putString("DataUltimaAtualizacaoAppConnect", "");
        _editor.commit();
    }

    /**
     * The total is stored as text exactly as given; no numeric parsing happens here.
     */
    public void gravarTotalBoletos(String total){
        _editor.putString("TotalBoletos", total);
        _editor.commit();
    }

    public String consultarTotalBoletos(){
        return _sharedPref.getString("TotalBoletos", "");
    }
}
