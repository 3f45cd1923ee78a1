/*
 * Carries the input for rating an oficina: an int CodigoAssociacao, an int IdOficina, a
 * CpfAssociado string, an int AvaliacaoUsuario and a ClasseEntradaSessaoAplicativo. Each field is
 * stored and returned as is by its getter and setter pair.
 */
package br.com.norvolin.liderprevencoes.DTO;

public class ClasseEntradaAvaliarOficina {

    private int CodigoAssociacao;
    private int IdOficina;
    private String CpfAssociado;
    private int AvaliacaoUsuario;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public int getIdOficina() {
        return IdOficina;
    }

    public void setIdOficina(int idOficina) {
        IdOficina = idOficina;
    }

    public String getCpfAssociado() {
        return CpfAssociado;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public int getAvaliacaoUsuario() {
        return AvaliacaoUsuario;
    }

    /**
     * No range is enforced on the rating, so any int is stored as given, negatives included. An
     * instance whose setter was never called reports 0.
     */
    public void setAvaliacaoUsuario(int avaliacaoUsuario) {
        AvaliacaoUsuario = avaliacaoUsuario;
    }

    public ClasseEntradaSessaoAplicativo getSessaoAplicativo() {
        return SessaoAplicativo;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
