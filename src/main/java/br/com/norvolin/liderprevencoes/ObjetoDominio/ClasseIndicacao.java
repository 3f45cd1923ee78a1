/*
 * Write-only holder for a friend referral: only setters, so the caller fills it and a serializer
 * reads the fields by name. It carries the member's identity, contact details, vehicle plate, city
 * and state, the friend's name, phone and email, a note and a token.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * A friend referral, sent as "indicacao" in ClasseEntradaSolicitacoes. Field names are the JSON
 * keys.
 */
public class ClasseIndicacao {

    /**
     * An int, so it is 0 when never set.
     */
    private int CodigoAssociacao;
    private String CpfAssociado;
    private String EmailAssociado;
    private String NomeAssociado;
    private String TelefoneAssociado;
    private String PlacaVeiculoAssociado;
    /**
     * The friend's details are separate from the member's fields above, so the body holds both
     * people.
     */
    private String NomeAmigo;
    private String TelefoneAmigo;
    private String EmailAmigo;
    private String Observacao;
    private String CidadeAssociado;
    private String EstadoAssociado;
    /**
     * Null when never set, like every String field here.
     */
    private String Token;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public void setNomeAmigo(String nomeAmigo) {
        NomeAmigo = nomeAmigo;
    }

    public void setTelefoneAmigo(String telefoneAmigo) {
        TelefoneAmigo = telefoneAmigo;
    }

    public void setEmailAmigo(String emailAmigo) {
        EmailAmigo = emailAmigo;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public void setCidadeAssociado(String cidadeAssociado) {
        CidadeAssociado = cidadeAssociado;
    }

    public void setEstadoAssociado(String estadoAssociado) {
        EstadoAssociado = estadoAssociado;
    }

    public void setToken(String token) {
        Token = token;
    }
}
