/*
 * Holds sixteen private String fields, each read and written through its own getter and setter
 * with no parsing or validation, so every value stays exactly the text it was given. No field is
 * derived from another: valor_total, for instance, is stored as set, never summed from Valor,
 * valor_total_multa or valor_total_mora.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM-computed version changes whenever a field is
 * added, removed or retyped, and streams written before then fail to load.
 */
public class ClasseFaturas implements Serializable {

    private String Placas;
    private String Linha_digitavel;
    private String Nosso_numero;
    private String Data_emissao;
    private String Data_vencimento;
    private String Data_pagamento;
    private String Valor;
    private String Valor_pagamento;
    private String Descricao_situacao;
    private String Url;
    /**
     * A String like the rest, so any count must be parsed by the reader, and a non-numeric value
     * is accepted here.
     */
    private String totalBoletos;
    private String Id_objeto;
    private String Id_usuario;
    private String valor_total_multa;
    private String valor_total_mora;
    private String valor_total;

    public String getPlacas() {
        return Placas;
    }

    public void setPlacas(String placas) {
        Placas = placas;
    }

    /**
     * JavaBeans naming derives the property linha_digitavel from this getter while the field is
     * Linha_digitavel, so field-based and accessor-based mapping see different names.
     */
    public String getLinha_digitavel() {
        return Linha_digitavel;
    }

    public void setLinha_digitavel(String linha_digitavel) {
        this.Linha_digitavel = linha_digitavel;
    }

    public String getNosso_numero() {
        return Nosso_numero;
    }

    public void setNosso_numero(String nosso_numero) {
        Nosso_numero = nosso_numero;
    }

    public String getData_emissao() {
        return Data_emissao;
    }

    public void setData_emissao(String data_emissao) {
        Data_emissao = data_emissao;
    }

    public String getData_vencimento() {
        return Data_vencimento;
    }

    public void setData_vencimento(String data_vencimento) {
        Data_vencimento = data_vencimento;
    }

    public String getData_pagamento() {
        return Data_pagamento;
    }

    public void setData_pagamento(String data_pagamento) {
        Data_pagamento = data_pagamento;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String valor) {
        Valor = valor;
    }

    public String getValor_pagamento() {
        return Valor_pagamento;
    }

    public void setValor_pagamento(String valor_pagamento) {
        Valor_pagamento = valor_pagamento;
    }

    public String getDescricao_situacao() {
        return Descricao_situacao;
    }

    public void setDescricao_situacao(String descricao_situacao) {
        Descricao_situacao = descricao_situacao;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getTotalBoletos() {
        return totalBoletos;
    }

    /**
     * Parameter and field share a name here and in the three valor_total setters, so this. is
     * required; without it the field would stay unchanged.
     */
    public void setTotalBoletos(String totalBoletos) {
        this.totalBoletos = totalBoletos;
    }

    public String getId_objeto() {
        return Id_objeto;
    }

    public void setId_objeto(String id_objeto) {
        Id_objeto = id_objeto;
    }

    public String getId_usuario() {
        return Id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        Id_usuario = id_usuario;
    }

    public String getValor_total_multa() {
        return valor_total_multa;
    }

    public void setValor_total_multa(String valor_total_multa) {
        this.valor_total_multa = valor_total_multa;
    }

    public String getValor_total_mora() {
        return valor_total_mora;
    }

    public void setValor_total_mora(String valor_total_mora) {
        this.valor_total_mora = valor_total_mora;
    }

    public String getValor_total() {
        return valor_total;
    }

    public void setValor_total(String valor_total) {
        this.valor_total = valor_total;
    }
}
