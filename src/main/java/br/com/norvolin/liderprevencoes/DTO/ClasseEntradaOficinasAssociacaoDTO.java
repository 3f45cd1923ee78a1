/*
 * Holds a CodigoAssociacao, a CpfAssociado string and a session object, each with a getter and
 * setter and no checks.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaOficinasAssociacaoDTO {
    private int CodigoAssociacao;
    private String CpfAssociado;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getCpfAssociado() {
        return CpfAssociado;
    }

    /**
     * The CPF string is stored exactly as given, punctuation and null included.
     */
    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
