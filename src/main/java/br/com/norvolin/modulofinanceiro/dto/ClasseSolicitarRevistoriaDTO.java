/*
 * Holds twelve String fields, from CodigoAssociacao to Observacao, each behind a getter and setter
 * that store the argument without checks or conversion. Field names start with a capital letter
 * while the accessor names follow the JavaBeans pattern, so the property derived from
 * getCpfAssociado is cpfAssociado, which differs from its field in case.
 */
package br.com.norvolin.modulofinanceiro.dto;

public class ClasseSolicitarRevistoriaDTO {

    private String CodigoAssociacao;
    private String CpfAssociado;
    private String NomeAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String PlacaVeiculoAssociado;
    private String MarcaVeiculo;
    private String ModeloVeiculo;
    /**
     * AnoVeiculo and QuantidadeFotos are held as Strings like every other field, so any numeric
     * use needs parsing by the caller; for example Integer.parseInt("12") gives 12, while a null
     * or non-digit value throws NumberFormatException.
     */
    private String AnoVeiculo;
    private String QuantidadeFotos;
    private String Token;
    private String Observacao;

    public String getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    /**
     * Setters assign without this. because the capitalized field and the lowercase parameter
     * differ only in case, which Java treats as separate names; giving a parameter the field's
     * exact name would make the line a self-assignment.
     */
    public void setCodigoAssociacao(String codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getCpfAssociado() {
        return CpfAssociado;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public String getNomeAssociado() {
        return NomeAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public String getEmailAssociado() {
        return EmailAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public String getTelefoneAssociado() {
        return TelefoneAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public String getPlacaVeiculoAssociado() {
        return PlacaVeiculoAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public String getMarcaVeiculo() {
        return MarcaVeiculo;
    }

    public void setMarcaVeiculo(String marcaVeiculo) {
        MarcaVeiculo = marcaVeiculo;
    }

    public String getModeloVeiculo() {
        return ModeloVeiculo;
    }

    public void setModeloVeiculo(String modeloVeiculo) {
        ModeloVeiculo = modeloVeiculo;
    }

    public String getAnoVeiculo() {
        return AnoVeiculo;
    }

    public void setAnoVeiculo(String anoVeiculo) {
        AnoVeiculo = anoVeiculo;
    }

    public String getQuantidadeFotos() {
        return QuantidadeFotos;
    }

    public void setQuantidadeFotos(String quantidadeFotos) {
        QuantidadeFotos = quantidadeFotos;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }
}
