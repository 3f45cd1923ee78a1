/*
 * A mutable holder with one getter and setter pair per field, where each setter stores its
 * argument as given and performs no checks, so nulls and any int value pass through unchanged.
 */
package br.com.norvolin.modulofinanceiro.dto;

public class AutenticacaoAssociadoDTO {
    /**
     * Primitive int, so an instance that was never set reads 0 rather than null; ClasseLoginDTO
     * keeps the same value as a String, so copying between the two needs an explicit conversion
     * such as Integer.parseInt.
     */
    private int codigoAssociacao;
    private String login;
    private String senha;
    private String versaoApp;
    private boolean dadosCompletos;
    private ClasseEntradaSessaoAplicativo sessaoAplicativo;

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

    public boolean isDadosCompletos() {
        return dadosCompletos;
    }

    public void setDadosCompletos(boolean dadosCompletos) {
        this.dadosCompletos = dadosCompletos;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return sessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        this.sessaoAplicativo = sessaoAplicativo;
    }
}
