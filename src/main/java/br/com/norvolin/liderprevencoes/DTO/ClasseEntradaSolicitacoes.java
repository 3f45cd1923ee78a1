/*
 * Carries a Remetente string, an array of Copias, a ClasseCotacao, a ClasseIndicacao and the
 * session object. All are held by reference and returned unchanged.
 */
package br.com.norvolin.liderprevencoes.DTO;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseCotacao;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseIndicacao;

public class ClasseEntradaSolicitacoes {
    private String Remetente;
    private String [] Copias;
    /**
     * Both cotacao and indicacao have their own setters, and nothing here requires one, both or
     * neither of them to be set. Either may be null.
     */
    private ClasseCotacao cotacao;
    private ClasseIndicacao indicacao;
    private ClasseEntradaSessaoAplicativo sessaoAplicativo;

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
     * The array is kept by reference, not copied, so the caller's later edits to it show through
     * getCopias.
     */
    public void setCopias(String[] copias) {
        Copias = copias;
    }

    public ClasseCotacao getCotacao() {
        return cotacao;
    }

    public void setCotacao(ClasseCotacao cotacao) {
        this.cotacao = cotacao;
    }

    public ClasseIndicacao getIndicacao() {
        return indicacao;
    }

    public void setIndicacao(ClasseIndicacao indicacao) {
        this.indicacao = indicacao;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return sessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        this.sessaoAplicativo = sessaoAplicativo;
    }
}
