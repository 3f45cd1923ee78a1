/*
 * Bundles a CodigoAssociacao with a list of Integer category codes and an app session object. The
 * accessors do no validation.
 */
package br.com.norvolin.liderprevencoes.DTO;

import java.util.List;

public class ClasseEntradaBeneficiosDTO {
    private int CodigoAssociacao;
    private List<Integer> ListaCategorias;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public List<Integer> getListaCategorias() {
        return ListaCategorias;
    }

    /**
     * The list reference itself is kept, not copied, so later changes the caller makes to that
     * list show through getListaCategorias. A null list stays null.
     */
    public void setListaCategorias(List<Integer> listaCategorias) {
        ListaCategorias = listaCategorias;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
