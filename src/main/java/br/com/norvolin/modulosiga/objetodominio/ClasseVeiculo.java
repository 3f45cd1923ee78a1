/*
 * Holds one vehicle record as a serializable bean of private fields. Each field is read and
 * written only through a matching getter and setter pair, with no validation, conversion or
 * defaulting. Every value is kept as a String except Id_Tipo_Veiculo, which is an int, so
 * numeric-looking values such as the year fields and Valor_fipe are stored exactly as text and any
 * parsing is left to callers.
 */
package br.com.norvolin.modulosiga.objetodominio;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to deserialize.
 */
public class ClasseVeiculo implements Serializable {
    /**
     * String fields start as null until their setter is called, and setters accept null or empty
     * text unchanged, so any getter may return null for a record that was only partly filled.
     */
    private String Id_Veiculo;
    private String Combustivel;
    private String Ano_modelo;
    private String Ano_fabricacao;
    private String Renavam;
    private String Cor;
    private String Placa;
    private String Chassi;
    private String Marca;
    private String Modelo;
    private String Situacao;
    private String Tipo;
    private String Cota;
    private String Quantidade_portas;
    private String Codigo_fipe;
    private String Valor_fipe;
    /**
     * The fields from Logradouro to Cep form a separate group of address text, each stored and
     * returned on its own; nothing here keeps them consistent with one another.
     */
    private String Logradouro;
    private String Numero;
    private String Complemento;
    private String Bairro;
    private String Cidade;
    private String Estado;
    private String Cep;
    /**
     * Data_cadastro, Hora_cadastro, Data_contrato and Data_contrato_final are plain strings in
     * whatever format the setter received, so comparing or sorting them depends on that format.
     */
    private String Data_cadastro;
    private String Hora_cadastro;
    private String Data_contrato;
    private String Data_contrato_final;
    /**
     * Id_Tipo_Veiculo is the only primitive field, so unlike the others it cannot be null and
     * reads as 0 when never set.
     */
    private int Id_Tipo_Veiculo;
    private String Tipo_cobranca;
    private String Id_cartao;

    /**
     * Getters return the stored reference and setters replace it, with no copying, trimming or
     * case change, so a getter returns exactly the last value passed to its setter.
     */
    public String getId_Veiculo() {
        return Id_Veiculo;
    }

    public void setId_Veiculo(String id_Veiculo) {
        Id_Veiculo = id_Veiculo;
    }

    public String getAno_fabricacao() {
        return Ano_fabricacao;
    }

    public void setAno_fabricacao(String ano_fabricacao) {
        Ano_fabricacao = ano_fabricacao;
    }

    public String getAno_modelo() {
        return Ano_modelo;
    }

    public void setAno_modelo(String ano_modelo) {
        Ano_modelo = ano_modelo;
    }

    public String getRenavam() {
        return Renavam;
    }

    public void setRenavam(String renavam) {
        Renavam = renavam;
    }

    public String getCombustivel() {
        return Combustivel;
    }

    public void setCombustivel(String combustivel) {
        Combustivel = combustivel;
    }

    public String getCor() {
        return Cor;
    }

    public void setCor(String cor) {
        Cor = cor;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String placa) {
        Placa = placa;
    }

    public String getChassi() {
        return Chassi;
    }

    public void setChassi(String chassi) {
        Chassi = chassi;
    }

    public String getMarca() {
        return Marca;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getSituacao() {
        return Situacao;
    }

    public void setSituacao(String situacao) {
        Situacao = situacao;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getCota() {
        return Cota;
    }

    public void setCota(String cota) {
        Cota = cota;
    }

    public String getQuantidade_portas() {
        return Quantidade_portas;
    }

    public void setQuantidade_portas(String quantidade_portas) {
        Quantidade_portas = quantidade_portas;
    }

    public String getCodigo_fipe() {
        return Codigo_fipe;
    }

    public void setCodigo_fipe(String codigo_fipe) {
        Codigo_fipe = codigo_fipe;
    }

    public String getValor_fipe() {
        return Valor_fipe;
    }

    public void setValor_fipe(String valor_fipe) {
        Valor_fipe = valor_fipe;
    }

    public String getLogradouro() {
        return Logradouro;
    }

    public void setLogradouro(String logradouro) {
        Logradouro = logradouro;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getComplemento() {
        return Complemento;
    }

    public void setComplemento(String complemento) {
        Complemento = complemento;
    }

    public String getBairro() {
        return Bairro;
    }

    public void setBairro(String bairro) {
        Bairro = bairro;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String cidade) {
        Cidade = cidade;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String cep) {
        Cep = cep;
    }

    public String getData_cadastro() {
        return Data_cadastro;
    }

    public void setData_cadastro(String data_cadastro) {
        Data_cadastro = data_cadastro;
    }

    public String getHora_cadastro() {
        return Hora_cadastro;
    }

    public void setHora_cadastro(String hora_cadastro) {
        Hora_cadastro = hora_cadastro;
    }

    public String getData_contrato() {
        return Data_contrato;
    }

    public void setData_contrato(String data_contrato) {
        Data_contrato = data_contrato;
    }

    public String getData_contrato_final() {
        return Data_contrato_final;
    }

    public void setData_contrato_final(String data_contrato_final) {
        Data_contrato_final = data_contrato_final;
    }

    /**
     * Takes and returns an int, so a caller holding text must parse it first, and a type that was
     * never set cannot be told apart from an explicit 0.
     */
    public int getId_Tipo_Veiculo() {
        return Id_Tipo_Veiculo;
    }

    public void setId_Tipo_Veiculo(int id_Tipo_Veiculo) {
        Id_Tipo_Veiculo = id_Tipo_Veiculo;
    }

    public String getTipo_cobranca() {
        return Tipo_cobranca;
    }

    public void setTipo_cobranca(String tipo_cobranca) {
        Tipo_cobranca = tipo_cobranca;
    }

    public String getId_cartao() {
        return Id_cartao;
    }

    public void setId_cartao(String id_cartao) {
        Id_cartao = id_cartao;
    }
}
