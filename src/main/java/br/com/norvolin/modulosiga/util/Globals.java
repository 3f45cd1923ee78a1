/*
 * Wraps the app's default SharedPreferences in typed read and write pairs for login, session keys,
 * cached user and association JSON, and device details. Simple values go through one editor
 * created in the constructor and are committed after each put. Objects are stored as Gson JSON
 * strings and read back by deserializing them. Logoff clears the login fields, the cached user and
 * the last-update date, which makes isUsuarioLogado false and atualizarDadosAssociacao true until
 * new data is saved.
 */
package br.com.norvolin.modulosiga.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.dto.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.modulosiga.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulosiga.objetodominio.ClasseAssociado;
import br.com.norvolin.modulosiga.objetodominio.ClasseAutenticacaoExtra;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every write here ignores the boolean that commit returns. Because commit writes synchronously,
 * these calls block the calling thread until the preferences file is written.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class Globals {
    private Context _context;
    private SharedPreferences _sharedPref;
    /**
     * Shared by most write methods; puts on it stay pending until a commit, so each method commits
     * right after its own puts.
     */
    private SharedPreferences.Editor _editor;
    private Gson _gson;

    public Globals(Context context){
        _context = context;
        _sharedPref = PreferenceManager.getDefaultSharedPreferences(_context);
        _editor = _sharedPref.edit();
        _gson = new Gson();
    }
    public void gravarLogin(String valor){
        _editor.putString("LoginAppConnect", valor);
        _editor.commit();
    }
    public String consultarLogin(){
        return _sharedPref.getString("LoginAppConnect", "");
    }
    public void gravarSenha(String valor){
        _editor.putString("SenhaAppConnect", valor);
        _editor.commit();
    }
    public String consultarSenha(){
        return _sharedPref.getString("SenhaAppConnect", "");
    }
    public void gravarCodigoAssociacaoLoginUsuario(int valor){
        _editor.putInt("CodigoMobileAppConnect", valor);
        _editor.commit();
    }
    /**
     * Returns 0 when nothing was stored, and isUsuarioLogado treats any value of 0 or below as
     * logged out.
     */
    public int consultarCodigoAssociacaoLoginUsuario(){
        return _sharedPref.getInt("CodigoMobileAppConnect", 0);
    }
    /**
     * Takes the first element of the CODIGOASSOCIACAO integer array resource, independent of the
     * code saved at login; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public int consultarCodigoAssociacaoPadrao(){
        return _context.getResources().getIntArray(R.array.CODIGOASSOCIACAO)[0];
    }
    /**
     * Blanks the three login keys in one commit, then removes the cached user and blanks the
     * last-update date. The association JSON, tokens and keys stay stored.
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
        int codigoAssociacaoLogin = consultarCodigoAssociacaoLoginUsuario();
        return (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(senha) && codigoAssociacaoLogin > 0);
    }
    /**
     * Uses its own editor, so it does not commit anything left pending on the shared one; if
     * serialization throws, the error is logged and nothing is written.
     */
    public void gravarDadosUsuario(ClasseAssociado classeAssociado){
        try{
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("DadosUsuarioAppConnect", _gson.toJson(classeAssociado));
            editor.commit();
        }catch (Exception ex){
            Log.d("Global", "ErroGravarDadosUsuario : " + ex.getMessage().toString());
        }
    }
    /**
     * With no stored JSON the key reads as an empty string, for which Gson returns null, so
     * callers get null rather than the fresh object. That fresh object is returned only when
     * parsing throws.
     */
    public ClasseAssociado consultarDadosUsuario(){
        ClasseAssociado result = new ClasseAssociado();
        try{
            result = _gson.fromJson(_sharedPref.getString("DadosUsuarioAppConnect", ""), ClasseAssociado.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerDadosUsuario : " + ex.getMessage().toString());
        }
        return result;
    }
    public void gravarAutenticacaoExtra(ClasseAutenticacaoExtra classeDadosAutenticacao){
        try{
            SharedPreferences.Editor editor = _sharedPref.edit();
            editor.putString("AutenticacaoExtra", _gson.toJson(classeDadosAutenticacao));
            editor.commit();
        }catch (Exception ex){
            Log.d("Global", "ErroAutenticacaoExtra : " + ex.getMessage().toString());
        }
    }
    public ClasseAutenticacaoExtra consultarAutenticacaoExtra(){
        ClasseAutenticacaoExtra result = new ClasseAutenticacaoExtra();
        try{
            result = _gson.fromJson(_sharedPref.getString("AutenticacaoExtra", ""), ClasseAutenticacaoExtra.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerDadosAutenticacao : " + ex.getMessage().toString());
        }
        return result;
    }
    /**
     * Stores the association JSON and today's date, formatted yyyy-MM-dd in the device's default
     * time zone, in one commit, so the date marks when the cached data was last refreshed.
     */
    public void gravarDadosAssociacao(ClasseAssociacao classeAssociacao){
        try{
            _editor.putString("DadosAssociacaoAppConnect", _gson.toJson(classeAssociacao));
            Date dataAtual = new Date();
            String dateFormat = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            String result = simpleDateFormat.format(dataAtual);
            _editor.putString("DataUltimaAtualizacaoAppConnect", result);
            _editor.commit();
        }catch (Exception ex){
            Log.d("Global", "ErroGravarDadosAssociacao : " + ex.getMessage().toString());
        }
    }
    public ClasseAssociacao consultarDadosAssociacao(){
        ClasseAssociacao result = new ClasseAssociacao();
        try{
            result = _gson.fromJson(_sharedPref.getString("DadosAssociacaoAppConnect", ""), ClasseAssociacao.class);
        }catch (Exception ex){
            Log.d("Global", "ErroLerrDadosUsuario : " + ex.getMessage().toString());
        }
        return result;
    }
    /**
     * Returns true when no association is cached (a null result counts as code 0) or when the
     * saved date differs from today's yyyy-MM-dd text. For example, a date saved yesterday and the
     * empty string left by logoff both mean an update is due.
     */
    public boolean atualizarDadosAssociacao(){
        ClasseAssociacao classeAssociacao = consultarDadosAssociacao();
        int codigoAssociacao = classeAssociacao != null ? classeAssociacao.getCodigo() : 0;
        Date dataAtual = new Date();
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        String dataHoje = simpleDateFormat.format(dataAtual);
        String dataUltimaAtualizacao = consultarDataUltimaAtualizacao();
        return (codigoAssociacao <= 0 || !TextUtils.equals(dataHoje, dataUltimaAtualizacao));
    }
    /**
     * Combines device, login and version details with the default association code from resources,
     * not the code saved at login; any exception is printed and null is returned.
     */
    public ClasseEntradaSessaoAplicativo consultarSessaoAplicativo(){
        try {
            ClasseEntradaSessaoAplicativo classeEntradaSessao = new ClasseEntradaSessaoAplicativo();
            classeEntradaSessao.setDispositivo(consultarNomeDispositivo());
            classeEntradaSessao.setLogin(consultarLogin());
            classeEntradaSessao.setSistemaOperacional(consultarSistemaOperacional());
            classeEntradaSessao.setVersaoSistemaOperacional(consultarVersaoSistemaOperacional());
            classeEntradaSessao.setCodigoAssociacao(consultarCodigoAssociacaoPadrao());
            classeEntradaSessao.setVersaoApp(consultarVersaoApp());
            return classeEntradaSessao;
        }
        catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
    public void gravarVersaoApp(String versaoApp){
        _editor.putString("VersaoAppConnect", versaoApp);
        _editor.commit();
    }
    public String consultarVersaoApp(){
        String result = "0.0.0.0";
        try{
            result = _sharedPref.getString("VersaoAppConnect", result);
        }
        catch (Exception ignored){}
        return result;
    }
    /**
     * Avoids repeating the maker: with manufacturer "maker", model "maker M1" gives "Maker M1" and
     * model "M1" also gives "Maker M1". The startsWith check is case-sensitive.
     */
    public String consultarNomeDispositivo(){
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) { return capitalize(model); }
        return capitalize(manufacturer) + " " + model;
    }
    public String consultarSistemaOperacional(){
        return "Android";
    }
    public String consultarVersaoSistemaOperacional(){
        String release;
        try {
            release = Build.VERSION.RELEASE;
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }
        return (release.isEmpty() ? "Não Encontrada" : release);
    }
    /**
     * Returns "" for null or empty input and leaves the text unchanged when its first character is
     * already uppercase; otherwise only that first character is uppercased.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) { return ""; }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) { return s; }
        return Character.toUpperCase(first) + s.substring(1);
    }
    /**
     * The tokens and keys from here down are stored as plain strings, read back as "" when absent,
     * and are not cleared by efetuarLogoff.
     */
    public void gravarDeviceToken(String token){
        _editor.putString("TokenAppConnect", token);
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
    public void gravarChavePrivadaV2Usuario(String chavePrivadaV2){
        _editor.putString("ChavePrivadaV2Usuario", chavePrivadaV2);
        _editor.commit();
    }
    public String consultarChavePrivadaV2Usuario(){
        return _sharedPref.getString("ChavePrivadaV2Usuario", "");
    }
    public void gravarChavePaymentsUsuario(String chavePayments){
        _editor.putString("ChavePaymentsUsuario", chavePayments);
        _editor.commit();
    }
    public String consultarChavePaymentsUsuario(){
        return _sharedPref.getString("ChavePaymentsUsuario", "");
    }
    private String consultarDataUltimaAtualizacao(){
        return _sharedPref.getString("DataUltimaAtualizacaoAppConnect", "");
    }
    /**
     * Writing null through putString removes the key, so consultarDadosUsuario afterwards reads ""
     * and returns null.
     */
    private void apagarDadosUsuario(){
        _editor.putString("DadosUsuarioAppConnect", null);
        _editor.commit();
    }
    private void apagarDataUltimaAtualizacao(){
        _editor.putString("DataUltimaAtualizacaoAppConnect", "");
        _editor.commit();
    }
    public void gravarTotalBoletos(String totalBoletos){
        _editor.putString("TotalBoletos", totalBoletos);
        _editor.commit();
    }
    public String consultarTotalBoletos(){
        return _sharedPref.getString("TotalBoletos", "");
    }
}
