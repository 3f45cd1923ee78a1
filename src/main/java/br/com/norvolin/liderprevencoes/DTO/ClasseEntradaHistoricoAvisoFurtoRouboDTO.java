/*
 * Holds a CodigoAssociacao, a CpfAssociado string and a session object, with plain accessors and
 * no validation.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaHistoricoAvisoFurtoRouboDTO {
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
     * The CPF is kept exactly as passed: no formatting is stripped and no check digits are
     * verified, and null is accepted.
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
