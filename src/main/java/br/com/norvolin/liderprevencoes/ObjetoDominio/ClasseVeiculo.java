/*
 * Plain holder of one record's values: each field is set and read only through its own getter and
 * setter, with no checks, conversion or derived values, so whatever a caller stores is returned
 * unchanged. Implementing Serializable lets a whole instance be written out by Java serialization,
 * for example as a Serializable extra between screens.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before such a change can no longer be read
 * back.
 */
public class ClasseVeiculo implements Serializable {
	/**
	 * Every value here is a String, years, counts and amounts included, so no parsing happens and
	 * any text, empty string or null is accepted and returned as given.
	 */
	private String Id_Veiculo, Ano_fabricacao, Ano_modelo, Renavam, Combustivel, Cor, Placa, Chassi, Marca, Modelo,
			Situacao, Tipo, Cota, Quantidade_portas, Codigo_fipe, Valor_fipe;
	/**
	 * This second group of Strings is kept separately from the first but is handled the same way:
	 * stored and returned unchanged.
	 */
	private String Logradouro, Numero, Complemento, Bairro, Cidade, Estado, Cep;
	/**
	 * Dates and times are kept as text in whatever format the caller used; nothing compares
	 * Data_contrato with Data_contrato_final or checks that either is a real date.
	 */
	private String Data_cadastro, Hora_cadastro, Data_contrato, Data_contrato_final;

	/**
	 * This is the only primitive field, so it reads 0 until set, while every String field reads
	 * null until set.
	 */
	private int Id_Tipo_Veiculo;
	private String Tipo_cobranca, Id_cartao;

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
	 * Returns 0 on a fresh instance, so 0 cannot be told apart from a value that was never set.
	 */
	public int getId_Tipo_Veiculo() {
		return Id_Tipo_Veiculo;
	}

	/**
	 * Stores the int as given; negative or zero values are not rejected.
	 */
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
