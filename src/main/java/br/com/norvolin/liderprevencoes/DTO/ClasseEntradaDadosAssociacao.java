/*
 * Holds a CodigoAssociacao, a VersaoApp string and a session object, each with a plain getter and
 * setter that neither checks nor converts the value.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaDadosAssociacao {
    private int CodigoAssociacao;
    private String VersaoApp;
    /**
     * Unlike the two fields above, this field is named in lowercase, so its setter needs this to
     * tell the field from the parameter.
     */
    private ClasseEntradaSessaoAplicativo sessaoAplicativo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getVersaoApp() {
        return VersaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return sessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        this.sessaoAplicativo = sessaoAplicativo;
    }
}
