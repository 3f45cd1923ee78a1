/*
 * Two-way holder for a theft or robbery notice. The sending side fills it through setters: the
 * member's identity and contact details, the vehicle plate, chassis, make, model and year, the
 * type of occurrence, a note, the coordinates, a location text, a reference point and a token.
 * DataAbertura and Status have no setters and arrive only when a notice is parsed back from the
 * history response. Only the plate, occurrence type, opening date and status can be read through
 * getters.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * A theft/robbery notice: sent inside ClasseEntradaFurtoRouboDTO and read back in the history
 * list. Field names are the JSON keys.
 */
public class ClasseFurtoRoubo {

    private int CodigoAssociacao;
    private String CpfAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String NomeAssociado;
    private String PlacaVeiculoAssociado;
    private String Chassi;
    private String TipoOcorrencia;
    private String Observacao;
    /**
     * Doubles that stay 0.0 when no position was set.
     */
    private double Latitude;
    private double Longitude;
    private String Localizacao;
    private String Referencia;
    private String AnoVeiculo;
    private String ModeloVeiculo;
    private String MarcaVeiculo;
    private String Token;
    /**
     * No setter, so it is null on a notice built by the app and set only when parsed from a reply.
     */
    private String DataAbertura;
    /**
     * Read-only like DataAbertura; a newly built notice has a null Status.
     */
    private String Status;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    /**
     * One of four getters; the history list can read only the plate, occurrence type, date and
     * status.
     */
    public String getPlacaVeiculoAssociado() {
        return PlacaVeiculoAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public void setChassi(String chassi) {
        Chassi = chassi;
    }

    public String getTipoOcorrencia() {
        return TipoOcorrencia;
    }

    public void setTipoOcorrencia(String tipoOcorrencia) {
        TipoOcorrencia = tipoOcorrencia;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setLocalizacao(String localizacao) {
        Localizacao = localizacao;
    }

    public void setReferencia(String referencia) {
        Referencia = referencia;
    }

    public void setAnoVeiculo(String anoVeiculo) {
        AnoVeiculo = anoVeiculo;
    }

    public void setModeloVeiculo(String modeloVeiculo) {
        ModeloVeiculo = modeloVeiculo;
    }

    public void setMarcaVeiculo(String marcaVeiculo) {
        MarcaVeiculo = marcaVeiculo;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDataAbertura() {
        return DataAbertura;
    }

    public String getStatus() {
        return Status;
    }
}
