/*
 * Write-only holder for a promotion entry: only setters, so the caller fills it and a serializer
 * reads the fields by name. It carries the member's name, email and phone, a full postal address,
 * and the promotion's title with its question and the member's answer.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * A promotion entry, sent as "Promocao" in the promotion request. Field names are the JSON keys.
 */
public class ClassePromocao {

    /**
     * An int, so it is 0 when never set, unlike the String fields, which stay null.
     */
    private int CodigoAssociacao;
    private String NomeAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    /**
     * The address is split into seven text fields; the number and postcode are text too, so they
     * go out exactly as given.
     */
    private String Logradouro;
    private String Numero;
    private String Complemento;
    private String Bairro;
    private String Cidade;
    private String Estado;
    private String Cep;
    /**
     * The question and the promotion title travel with the answer, so the entry can be read
     * without looking them up.
     */
    private String Pergunta;
    private String TituloPromocao;
    private String Resposta;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setLogradouro(String logradouro) {
        Logradouro = logradouro;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public void setComplemento(String complemento) {
        Complemento = complemento;
    }

    public void setBairro(String bairro) {
        Bairro = bairro;
    }

    public void setCidade(String cidade) {
        Cidade = cidade;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public void setCep(String cep) {
        Cep = cep;
    }

    public void setPergunta(String pergunta) {
        Pergunta = pergunta;
    }

    public void setTituloPromocao(String tituloPromocao) {
        TituloPromocao = tituloPromocao;
    }

    public void setResposta(String resposta) {
        Resposta = resposta;
    }
}
