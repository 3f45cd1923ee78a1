/*
 * Mirrors the six fields of AutenticacaoAssociadoDTO as a Serializable bean, but holds
 * CodigoAssociacao as a String and names five of the fields with a capital first letter.
 */
package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

public class ClasseLoginDTO implements Serializable {
    private String CodigoAssociacao;
    private String Login;
    private String Senha;
    private String VersaoApp;
    private boolean DadosCompletos;
    private ClasseEntradaSessaoAplicativo sessaoAplicativo;

    public String getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    /**
     * The setters assign without this. because the capitalized field and the lowercase parameter
     * differ in case, which Java treats as distinct names; renaming a parameter to match its field
     * exactly would turn the assignment into a self-assignment and leave the field unset.
     */
    public void setCodigoAssociacao(String codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public String getVersaoApp() {
        return VersaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }

    public boolean isDadosCompletos() {
        return DadosCompletos;
    }

    public void setDadosCompletos(boolean dadosCompletos) {
        DadosCompletos = dadosCompletos;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return sessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        this.sessaoAplicativo = sessaoAplicativo;
    }
}
