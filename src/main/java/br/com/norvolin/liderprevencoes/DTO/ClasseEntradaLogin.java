/*
 * Carries the fields of a login request: association code, login, senha, app version, device
 * token, a dadosCompletos flag and the session object. Each is stored and returned as given.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaLogin {
    private int codigoAssociacao;
    private String login;
    private String senha;
    private String versaoApp;
    /**
     * This field alone is capitalized, unlike the other fields here, so its setter assigns it
     * without needing this.
     */
    private String TokenDispositivo;
    /**
     * dadosCompletos defaults to false until setDadosCompletos(true) is called. It is the only
     * boolean here and the only field read through an is-prefixed getter.
     */
    private boolean dadosCompletos;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public boolean isDadosCompletos() {
        return dadosCompletos;
    }

    public void setDadosCompletos(boolean dadosCompletos) {
        this.dadosCompletos = dadosCompletos;
    }

    public int getCodigoAssociacao() {
        return codigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        this.codigoAssociacao = codigoAssociacao;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getVersaoApp() {
        return versaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        this.versaoApp = versaoApp;
    }

    public String getTokenDispositivo() {
        return TokenDispositivo;
    }

    public void setTokenDispositivo(String tokenDispositivo) {
        TokenDispositivo = tokenDispositivo;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
