/*
 * Holds eight String fields, from ambiente to id_boleto, each behind a plain getter and setter
 * that accept any string or null without validation.
 */
package br.com.norvolin.modulofinanceiro.dto;

public class ClasseEntradaPagamentoAvulso {
    /**
     * Plain String with no set of allowed values enforced in this class; whatever the caller
     * stores is returned unchanged.
     */
    private String ambiente;
    private String numero_cartao;
    private String nome_cartao;
    /**
     * The validity is split into two separate strings, mes_validade_cartao and
     * ano_validade_cartao; nothing here checks that the month lies in 1 to 12 or fixes the year's
     * digit count, so a value such as "7" or "2030" is kept exactly as passed.
     */
    private String mes_validade_cartao;
    private String ano_validade_cartao;
    private String codigo_seguranca;
    private String id_associado;
    private String id_boleto;

    public String getAmbiente() {
        return ambiente;
    }

    public void setAmbiente(String ambiente) {
        this.ambiente = ambiente;
    }

    public String getNumero_cartao() {
        return numero_cartao;
    }

    public void setNumero_cartao(String numero_cartao) {
        this.numero_cartao = numero_cartao;
    }

    public String getNome_cartao() {
        return nome_cartao;
    }

    public void setNome_cartao(String nome_cartao) {
        this.nome_cartao = nome_cartao;
    }

    public String getMes_validade_cartao() {
        return mes_validade_cartao;
    }

    public void setMes_validade_cartao(String mes_validade_cartao) {
        this.mes_validade_cartao = mes_validade_cartao;
    }

    public String getAno_validade_cartao() {
        return ano_validade_cartao;
    }

    public void setAno_validade_cartao(String ano_validade_cartao) {
        this.ano_validade_cartao = ano_validade_cartao;
    }

    public String getCodigo_seguranca() {
        return codigo_seguranca;
    }

    public void setCodigo_seguranca(String codigo_seguranca) {
        this.codigo_seguranca = codigo_seguranca;
    }

    public String getId_associado() {
        return id_associado;
    }

    public void setId_associado(String id_associado) {
        this.id_associado = id_associado;
    }

    public String getId_boleto() {
        return id_boleto;
    }

    public void setId_boleto(String id_boleto) {
        this.id_boleto = id_boleto;
    }
}
