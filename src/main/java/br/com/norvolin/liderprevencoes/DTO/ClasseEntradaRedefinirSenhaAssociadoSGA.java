/*
 * Carries the input for resetting a login's senha: a CodigoAssociacao, the Login, an EmailCelular
 * string and the session object. Each is kept as given.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaRedefinirSenhaAssociadoSGA {
    private int CodigoAssociacao;
    private String Login;
    private String EmailCelular;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getEmailCelular() {
        return EmailCelular;
    }

    /**
     * EmailCelular is a single string field. This class does not check its form or distinguish an
     * email from a phone number.
     */
    public void setEmailCelular(String emailCelular) {
        EmailCelular = emailCelular;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
