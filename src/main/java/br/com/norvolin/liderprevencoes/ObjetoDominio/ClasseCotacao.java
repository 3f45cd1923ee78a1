/*
 * Write-only holder for a quote request: only setters, so the caller fills it and a serializer
 * reads the fields by name. It carries the requester's identity and contact details, the vehicle's
 * type, make, model and year as text, the requester's city and state, a free-text note and a
 * token.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * A quote request, sent as "cotacao" in ClasseEntradaSolicitacoes. Field names are the JSON keys.
 */
public class ClasseCotacao {

    /**
     * An int, so it is 0 when never set.
     */
    private int CodigoAssociacao;
    /**
     * Defaults to false, so a quote built without calling setUsuarioAssociado is marked as coming
     * from a non-member.
     */
    private boolean UsuarioAssociado;
    private String CpfAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String NomeAssociado;
    private String TipoVeiculo;
    private String MarcaVeiculo;
    private String ModeloVeiculo;
    /**
     * Text, not a number, so the year goes out exactly as it was given.
     */
    private String AnoVeiculo;
    private String CidadeAssociado;
    private String Observacao;
    private String EstadoAssociado;
    /**
     * Filled from the caller's session like the other request bodies; null when never set.
     */
    private String Token;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setUsuarioAssociado(boolean usuarioAssociado) {
        UsuarioAssociado = usuarioAssociado;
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

    public void setTipoVeiculo(String tipoVeiculo) {
        TipoVeiculo = tipoVeiculo;
    }

    public void setMarcaVeiculo(String marcaVeiculo) {
        MarcaVeiculo = marcaVeiculo;
    }

    public void setModeloVeiculo(String modeloVeiculo) {
        ModeloVeiculo = modeloVeiculo;
    }

    public void setAnoVeiculo(String anoVeiculo) {
        AnoVeiculo = anoVeiculo;
    }

    public void setCidadeAssociado(String cidadeAssociado) {
        CidadeAssociado = cidadeAssociado;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public void setEstadoAssociado(String estadoAssociado) {
        EstadoAssociado = estadoAssociado;
    }

    public void setToken(String token) {
        Token = token;
    }
}
