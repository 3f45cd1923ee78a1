/*
 * Has setters for CodigoAssociacao, IdOficina and the session object but no getters. The values
 * can be set through this class but not read back through its own methods.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaOficinasSinistroDTO {
    private int CodigoAssociacao;
    private int IdOficina;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setIdOficina(int idOficina) {
        IdOficina = idOficina;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
