/*
 * Carries a ClasseFurtoRoubo together with a Remetente string, an array of Copias strings and the
 * app session object. The accessors store and return these references unchanged.
 */
package br.com.norvolin.liderprevencoes.DTO;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFurtoRoubo;

public class ClasseEntradaFurtoRouboDTO {
    private ClasseFurtoRoubo FurtoRoubo;
    private String Remetente;
    private String[] Copias;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public ClasseFurtoRoubo getFurtoRoubo() {
        return FurtoRoubo;
    }

    public void setFurtoRoubo(ClasseFurtoRoubo furtoRoubo) {
        FurtoRoubo = furtoRoubo;
    }

    public String getRemetente() {
        return Remetente;
    }

    public void setRemetente(String remetente) {
        Remetente = remetente;
    }

    public String[] getCopias() {
        return Copias;
    }

    /**
     * The array is stored by reference, not copied, so edits to it after the call are visible
     * here. A null or empty array is accepted as is.
     */
    public void setCopias(String[] copias) {
        Copias = copias;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
