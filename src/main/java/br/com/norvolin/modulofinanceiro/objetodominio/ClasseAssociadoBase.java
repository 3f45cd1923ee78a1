/*
 * Plain data bean for a member: each private field has a getter and setter that store and return
 * the value unchanged, with no validation, defaults or derived values. Only the implicit
 * no-argument constructor exists, so a new instance starts with every field null. The class
 * declares no serialVersionUID, so Java serialization derives one from the class shape, and
 * adding, removing or renaming a field makes earlier serialized copies fail to load. V is not
 * bounded by Serializable, so serializing succeeds only if the list and its elements are
 * serializable.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a member's record, including Login and Senha as plain strings. Every
 * field, dates and numbers included, is a String, so no format or range is enforced here.
 * V is the vehicle type of the list: each package's ClasseAssociado names its own.
 */
public class ClasseAssociadoBase<V> implements Serializable {

    /**
     * Senha is kept as given and is written out with every other field when the object is
     * serialized.
     */
    private String Login;
    private String Senha;
    /**
     * Dates and times are kept as raw text; comparing or sorting them as strings only works if
     * every source uses the same format.
     */
    private String Data_cadastro;
    /**
     * The full name is one string, so code wanting the first name must split it: "First Middle
     * Last".split(" ")[0] gives "First", while a leading space gives an empty first part.
     */
    private String Nome;
    /**
     * Contract start and end are separate strings, and nothing checks that the start comes before
     * the end or that Data_contrato agrees with either.
     */
    private String Data_contrato_inicio;
    private String Data_contrato_final;
    private String Data_nascimento;
    private String Sexo;
    /**
     * As text, the CPF keeps leading zeros and any punctuation exactly as received; stored as a
     * number, a leading zero would be lost.
     */
    private String Cpf;
    /**
     * Cnh, Categoria and Categoria_cnh are independent fields; setting one does not fill another.
     */
    private String Cnh;
    private String Categoria;
    /**
     * Both addresses are stored separately, with no check of their format or of whether they
     * differ.
     */
    private String Email;
    private String Email_auxiliar;
    /**
     * Each phone number is split into an area code field and a number field, so display code must
     * join the pair itself.
     */
    private String Ddd;
    private String Telefone;
    private String Ddd_comercial;
    private String Telefone_comercial;
    private String Ddd_radio;
    private String Telefone_radio;
    private String Ddd_radio_aux;
    private String Telefone_radio_aux;
    /**
     * The only number with no Ddd field of its own.
     */
    private String Telefone_fax;
    private String Ddd_celular;
    private String Telefone_celular;
    /**
     * Operadora goes with the Ddd_celular and Telefone_celular pair, and Operadora_aux with the
     * auxiliary cell pair; all three fields of each set are set independently.
     */
    private String Operadora;
    private String Ddd_celular_aux;
    private String Telefone_celular_aux;
    private String Operadora_aux;
    /**
     * Kept as text rather than boolean; the accepted values are whatever the sender provides.
     */
    private String Receber_sms;
    /**
     * As text, a CEP keeps an initial zero, and no length or mask is enforced.
     */
    private String Cep;
    private String Logradouro;
    /**
     * Also text, so values such as 12A are stored as given.
     */
    private String Numero;
    private String Complemento;
    private String Bairro;
    private String Cidade;
    private String Estado;
    private String Regional;
    private String Profissao;
    /**
     * Free text: any status check must compare against the exact strings the sender uses.
     */
    private String Situacao;
    /**
     * The RG issue date and issuing body are stored with no RG number beside them.
     */
    private String Data_expedicao_rg;
    private String Orgao_expedidor_rg;
    /**
     * The registrations are kept as text, so empty and null are different values here.
     */
    private String Inscricao_estadual;
    private String Inscricao_municipal;
    private String Categoria_cnh;
    private String Data_primeira_habilitacao;
    /**
     * Nothing here compares the first-licence date with the expiry date; a validity check needs
     * both parsed.
     */
    private String Data_vencimento_habilitacao;
    /**
     * Radio and Radio2 are separate from the Ddd_radio and Telefone_radio pairs; setting one
     * leaves the others untouched.
     */
    private String Radio;
    private String Radio2;
    private String Contato;
    /**
     * Estado_civil and Nome_conjuge are independent, so a spouse name may be present whatever the
     * marital status says.
     */
    private String Estado_civil;
    private String Nome_conjuge;
    /**
     * The time is held apart from Data_cadastro, so a full registration moment needs both strings
     * joined.
     */
    private String Hora_cadastro;
    private String Data_contrato;
    /**
     * The vehicle list is stored and returned by reference with no copy, and stays null until set.
     */
    private List<V> ListaVeiculos;
    /**
     * Has a getter but no setter, and as a private field no subclass can assign it, so it is
     * filled only by a mechanism that writes fields directly, such as deserialization; otherwise
     * it stays null.
     */
    private String Id_associado;

    /**
     * Getters return the stored reference; Strings are immutable, so handing one out cannot change
     * the record.
     */
    public String getLogin() {
        return Login;
    }

    /**
     * Setters store the argument as given, null and empty included, and overwrite any earlier
     * value.
     */
    public void setLogin(String login) {
        Login = login;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public String getData_cadastro() {
        return Data_cadastro;
    }

    public void setData_cadastro(String data_cadastro) {
        Data_cadastro = data_cadastro;
    }

    /**
     * Returns null until setNome runs, so callers that split the name need a null check first.
     */
    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getData_contrato_inicio() {
        return Data_contrato_inicio;
    }

    public void setData_contrato_inicio(String data_contrato_inicio) {
        Data_contrato_inicio = data_contrato_inicio;
    }

    public String getData_contrato_final() {
        return Data_contrato_final;
    }

    public void setData_contrato_final(String data_contrato_final) {
        Data_contrato_final = data_contrato_final;
    }

    public String getData_nascimento() {
        return Data_nascimento;
    }

    public void setData_nascimento(String data_nascimento) {
        Data_nascimento = data_nascimento;
    }

    public String getSexo() {
        return Sexo;
    }

    public void setSexo(String sexo) {
        Sexo = sexo;
    }

    public String getCpf() {
        return Cpf;
    }

    public void setCpf(String cpf) {
        Cpf = cpf;
    }

    public String getCnh() {
        return Cnh;
    }

    public void setCnh(String cnh) {
        Cnh = cnh;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmail_auxiliar() {
        return Email_auxiliar;
    }

    public void setEmail_auxiliar(String email_auxiliar) {
        Email_auxiliar = email_auxiliar;
    }

    public String getDdd() {
        return Ddd;
    }

    public void setDdd(String ddd) {
        Ddd = ddd;
    }

    public String getTelefone() {
        return Telefone;
    }

    public void setTelefone(String telefone) {
        Telefone = telefone;
    }

    public String getDdd_comercial() {
        return Ddd_comercial;
    }

    public void setDdd_comercial(String ddd_comercial) {
        Ddd_comercial = ddd_comercial;
    }

    public String getTelefone_comercial() {
        return Telefone_comercial;
    }

    public void setTelefone_comercial(String telefone_comercial) {
        Telefone_comercial = telefone_comercial;
    }

    public String getDdd_radio() {
        return Ddd_radio;
    }

    public void setDdd_radio(String ddd_radio) {
        Ddd_radio = ddd_radio;
    }

    public String getTelefone_radio() {
        return Telefone_radio;
    }

    public void setTelefone_radio(String telefone_radio) {
        Telefone_radio = telefone_radio;
    }

    public String getDdd_radio_aux() {
        return Ddd_radio_aux;
    }

    public void setDdd_radio_aux(String ddd_radio_aux) {
        Ddd_radio_aux = ddd_radio_aux;
    }

    public String getTelefone_radio_aux() {
        return Telefone_radio_aux;
    }

    public void setTelefone_radio_aux(String telefone_radio_aux) {
        Telefone_radio_aux = telefone_radio_aux;
    }

    public String getTelefone_fax() {
        return Telefone_fax;
    }

    public void setTelefone_fax(String telefone_fax) {
        Telefone_fax = telefone_fax;
    }

    public String getDdd_celular() {
        return Ddd_celular;
    }

    public void setDdd_celular(String ddd_celular) {
        Ddd_celular = ddd_celular;
    }

    public String getTelefone_celular() {
        return Telefone_celular;
    }

    public void setTelefone_celular(String telefone_celular) {
        Telefone_celular = telefone_celular;
    }

    public String getOperadora() {
        return Operadora;
    }

    public void setOperadora(String operadora) {
        Operadora = operadora;
    }

    public String getDdd_celular_aux() {
        return Ddd_celular_aux;
    }

    public void setDdd_celular_aux(String ddd_celular_aux) {
        Ddd_celular_aux = ddd_celular_aux;
    }

    public String getTelefone_celular_aux() {
        return Telefone_celular_aux;
    }

    public void setTelefone_celular_aux(String telefone_celular_aux) {
        Telefone_celular_aux = telefone_celular_aux;
    }

    public String getOperadora_aux() {
        return Operadora_aux;
    }

    public void setOperadora_aux(String operadora_aux) {
        Operadora_aux = operadora_aux;
    }

    public String getReceber_sms() {
        return Receber_sms;
    }

    public void setReceber_sms(String receber_sms) {
        Receber_sms = receber_sms;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String cep) {
        Cep = cep;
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

    public String getRegional() {
        return Regional;
    }

    public void setRegional(String regional) {
        Regional = regional;
    }

    public String getProfissao() {
        return Profissao;
    }

    public void setProfissao(String profissao) {
        Profissao = profissao;
    }

    public String getSituacao() {
        return Situacao;
    }

    public void setSituacao(String situacao) {
        Situacao = situacao;
    }

    public String getData_expedicao_rg() {
        return Data_expedicao_rg;
    }

    public void setData_expedicao_rg(String data_expedicao_rg) {
        Data_expedicao_rg = data_expedicao_rg;
    }

    public String getOrgao_expedidor_rg() {
        return Orgao_expedidor_rg;
    }

    public void setOrgao_expedidor_rg(String orgao_expedidor_rg) {
        Orgao_expedidor_rg = orgao_expedidor_rg;
    }

    public String getInscricao_estadual() {
        return Inscricao_estadual;
    }

    public void setInscricao_estadual(String inscricao_estadual) {
        Inscricao_estadual = inscricao_estadual;
    }

    public String getInscricao_municipal() {
        return Inscricao_municipal;
    }

    public void setInscricao_municipal(String inscricao_municipal) {
        Inscricao_municipal = inscricao_municipal;
    }

    public String getCategoria_cnh() {
        return Categoria_cnh;
    }

    public void setCategoria_cnh(String categoria_cnh) {
        Categoria_cnh = categoria_cnh;
    }

    public String getData_primeira_habilitacao() {
        return Data_primeira_habilitacao;
    }

    public void setData_primeira_habilitacao(String data_primeira_habilitacao) {
        Data_primeira_habilitacao = data_primeira_habilitacao;
    }

    public String getData_vencimento_habilitacao() {
        return Data_vencimento_habilitacao;
    }

    public void setData_vencimento_habilitacao(String data_vencimento_habilitacao) {
        Data_vencimento_habilitacao = data_vencimento_habilitacao;
    }

    public String getRadio() {
        return Radio;
    }

    public void setRadio(String radio) {
        Radio = radio;
    }

    public String getRadio2() {
        return Radio2;
    }

    public void setRadio2(String radio2) {
        Radio2 = radio2;
    }

    public String getContato() {
        return Contato;
    }

    public void setContato(String contato) {
        Contato = contato;
    }

    public String getEstado_civil() {
        return Estado_civil;
    }

    public void setEstado_civil(String estado_civil) {
        Estado_civil = estado_civil;
    }

    public String getNome_conjuge() {
        return Nome_conjuge;
    }

    public void setNome_conjuge(String nome_conjuge) {
        Nome_conjuge = nome_conjuge;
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

    public List<V> getListaVeiculos() {
        return ListaVeiculos;
    }

    /**
     * Passing null clears the list, and a later getListaVeiculos then returns null, not an empty
     * list.
     */
    public void setListaVeiculos(List<V> listaVeiculos) {
        ListaVeiculos = listaVeiculos;
    }

    public String getId_associado() {
        return Id_associado;
    }
}
