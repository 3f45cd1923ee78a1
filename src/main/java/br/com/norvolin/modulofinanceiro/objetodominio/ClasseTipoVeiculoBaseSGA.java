/*
 * Plain holder of values with a getter and setter for each field and no checks between them.
 * Unlike ClasseVeiculo it is not Serializable, so it cannot be passed as a Serializable extra. The
 * only nested data is the list of ClasseFotoGuiaRevistoria.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

import java.util.List;

public class ClasseTipoVeiculoBaseSGA {

    private int CodigoAssociacao;
    private int Id_TipoVeiculoBaseSga;
    private String DescricaoTipoVeiculoBaseSga;
    /**
     * Minimum and maximum are stored independently; nothing ensures the minimum is not greater
     * than the maximum, and both read 0 until set.
     */
    private int QuantidadeMinimaFotoRevistoria;
    private int QuantidadeMaximaFotoRevistoria;
    /**
     * Kept as a String, not a boolean, so any text is accepted and no value is interpreted here.
     */
    private String Ativo;
    /**
     * Null until set; the list reference is stored and returned as is, so changes a caller makes
     * to it are seen by every holder of the same list.
     */
    private List<ClasseFotoGuiaRevistoria> FotoGuiaRevistoria;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public int getId_TipoVeiculoBaseSga() {
        return Id_TipoVeiculoBaseSga;
    }

    public void setId_TipoVeiculoBaseSga(int id_TipoVeiculoBaseSga) {
        Id_TipoVeiculoBaseSga = id_TipoVeiculoBaseSga;
    }

    public String getDescricaoTipoVeiculoBaseSga() {
        return DescricaoTipoVeiculoBaseSga;
    }

    public void setDescricaoTipoVeiculoBaseSga(String descricaoTipoVeiculoBaseSga) {
        DescricaoTipoVeiculoBaseSga = descricaoTipoVeiculoBaseSga;
    }

    public int getQuantidadeMinimaFotoRevistoria() {
        return QuantidadeMinimaFotoRevistoria;
    }

    public void setQuantidadeMinimaFotoRevistoria(int quantidadeMinimaFotoRevistoria) {
        QuantidadeMinimaFotoRevistoria = quantidadeMinimaFotoRevistoria;
    }

    public int getQuantidadeMaximaFotoRevistoria() {
        return QuantidadeMaximaFotoRevistoria;
    }

    public void setQuantidadeMaximaFotoRevistoria(int quantidadeMaximaFotoRevistoria) {
        QuantidadeMaximaFotoRevistoria = quantidadeMaximaFotoRevistoria;
    }

    public String getAtivo() {
        return Ativo;
    }

    public void setAtivo(String ativo) {
        Ativo = ativo;
    }

    public List<ClasseFotoGuiaRevistoria> getFotoGuiaRevistoria() {
        return FotoGuiaRevistoria;
    }

    public void setFotoGuiaRevistoria(List<ClasseFotoGuiaRevistoria> fotoGuiaRevistoria) {
        FotoGuiaRevistoria = fotoGuiaRevistoria;
    }
}
