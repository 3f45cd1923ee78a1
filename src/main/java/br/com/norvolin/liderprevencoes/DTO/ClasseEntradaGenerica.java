/*
 * Holds only a CodigoAssociacao and a session object, with accessors that store and return them
 * unchanged. CodigoAssociacao reads 0 until its setter is called.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaGenerica {
    private int CodigoAssociacao;
    private ClasseEntradaSessaoAplicativo sessaoAplicativo;


    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return sessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        this.sessaoAplicativo = sessaoAplicativo;
    }

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }
}
