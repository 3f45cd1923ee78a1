/*
 * Holds one association record as a mutable JavaBean: an int code, many String values, four int
 * counts, four boolean flags, a list of ClasseLinkDocumento and one nested
 * ClasseRetornoFotoGuiaRevistoria. Every field is private and reached only through its own getter
 * and setter, which store or return the value exactly as given, with no validation, conversion or
 * copying. No constructor is declared, so the implicit no-argument one leaves ints at 0, booleans
 * false and all references null until a setter runs. No field depends on another, so setters may
 * be called in any order.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseLinkDocumento;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoFotoGuiaRevistoria;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the list, its ClasseLinkDocumento
 * elements and the ClasseRetornoFotoGuiaRevistoria instance must also be serializable or writing
 * throws NotSerializableException. With no serialVersionUID declared, the JVM computes one from
 * the class shape, so adding, removing or retyping a field makes streams written before the change
 * fail to deserialize.
 */
public class ClasseAssociacao implements Serializable {

    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a real code 0.
     */
    private int Codigo;
    private String Nome;
    private String EmailPrincipal;
    private String TelefoneAssociacao;
    private String TelefoneAssociacao2;
    private String EmailCotacao;
    private String EmailAssistencia;
    private String TelefoneAssistencia;
    private String TelefoneAssistencia2;
    private String TelefoneAssistencia3;
    private String TelefoneFurtoRoubo;
    private String EmailIndiqueAmigo;
    private String EmailFurtoRoubo;
    private String EmailSegundaViaFatura;
    private String EmailRevistoria;
    private String TextoAssociacao;
    private String UsuarioEmail;
    private String SenhaEmail;
    private String ChavePrivada;
    private String ChavePrivadaPayments;
    /**
     * These four counts are independent ints with no check between them: each setter stores what
     * it receives, so a count above its maximum, or a negative value, is accepted.
     */
    private int QuantidadeFotosAssociado;
    private int QuantidadeFotosVeiculo;
    private int QuantidadeMaximaFotosAssociado;
    private int QuantidadeMaximaFotosVeiculo;
    private String VersaoApp;
    private String VersaoAppConsultor;
    private String Cnpj;
    private String Endereco;
    private String Bairro;
    private String Cidade;
    private String Estado;
    private String Cep;
    /**
     * These three flags and ValidarSenhaAppAssociado are primitive booleans, so each reads false
     * until its setter is called; their getters use the is prefix, giving bean property names such
     * as utilizaPayments.
     */
    private boolean UtilizaPayments;
    private boolean UtilizaRevistoria;
    private boolean UtilizaPagamentoAvulso;
    /**
     * Holds whatever list reference the setter received, null included; the class never allocates
     * one, so getListaLinkDocumento returns null until a list is set.
     */
    private List<ClasseLinkDocumento> ListaLinkDocumento;
    private boolean ValidarSenhaAppAssociado;
    private String LinkAdesaoOnline;
    /**
     * Stored by reference like the list, so the nested object is shared with whoever set it rather
     * than copied.
     */
    private ClasseRetornoFotoGuiaRevistoria RetornoFotoGuiaRevistoria;
    /**
     * Kept as one String; this class neither splits nor parses it, so any structure inside is left
     * to the code that reads it.
     */
    private String SituacoesVeiculoRevistoria;

    /**
     * Under JavaBeans naming this getter defines the property codigo while the field is spelled
     * Codigo, so tools that read fields directly and tools that read accessors see different names
     * for the same value.
     */
    public int getCodigo() {
        return Codigo;
    }

    /**
     * The parameter is lowercase and the field capitalized, so the bare assignment reaches the
     * field; naming the parameter Codigo would make this a self-assignment that leaves the field
     * unchanged.
     */
    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getEmailCotacao() {
        return EmailCotacao;
    }

    public void setEmailCotacao(String emailCotacao) {
        EmailCotacao = emailCotacao;
    }

    public String getEmailAssistencia() {
        return EmailAssistencia;
    }

    public void setEmailAssistencia(String emailAssistencia) {
        EmailAssistencia = emailAssistencia;
    }

    public String getTelefoneAssistencia() {
        return TelefoneAssistencia;
    }

    public void setTelefoneAssistencia(String telefoneAssistencia) {
        TelefoneAssistencia = telefoneAssistencia;
    }

    public String getTelefoneAssistencia2() {
        return TelefoneAssistencia2;
    }

    public void setTelefoneAssistencia2(String telefoneAssistencia2) {
        TelefoneAssistencia2 = telefoneAssistencia2;
    }

    public String getTelefoneAssistencia3() {
        return TelefoneAssistencia3;
    }

    public void setTelefoneAssistencia3(String telefoneAssistencia3) {
        TelefoneAssistencia3 = telefoneAssistencia3;
    }

    public String getTelefoneFurtoRoubo() {
        return TelefoneFurtoRoubo;
    }

    public void setTelefoneFurtoRoubo(String telefoneFurtoRoubo) {
        TelefoneFurtoRoubo = telefoneFurtoRoubo;
    }

    public String getTelefoneAssociacao() {
        return TelefoneAssociacao;
    }

    public void setTelefoneAssociacao(String telefoneAssociacao) {
        TelefoneAssociacao = telefoneAssociacao;
    }

    public String getEmailIndiqueAmigo() {
        return EmailIndiqueAmigo;
    }

    public void setEmailIndiqueAmigo(String emailIndiqueAmigo) {
        EmailIndiqueAmigo = emailIndiqueAmigo;
    }

    public String getEmailFurtoRoubo() {
        return EmailFurtoRoubo;
    }

    public void setEmailFurtoRoubo(String emailFurtoRoubo) {
        EmailFurtoRoubo = emailFurtoRoubo;
    }

    public String getEmailSegundaViaFatura() { return EmailSegundaViaFatura; }

    public void setEmailSegundaViaFatura(String emailSegundaViaFatura) { EmailSegundaViaFatura = emailSegundaViaFatura; }

    public String getEmailRevistoria() {
        return EmailRevistoria;
    }

    public void setEmailRevistoria(String emailRevistoria) {
        EmailRevistoria = emailRevistoria;
    }

    public String getTextoAssociacao() {
        return TextoAssociacao;
    }

    public void setTextoAssociacao(String textoAssociacao) {
        TextoAssociacao = textoAssociacao;
    }

    public String getUsuarioEmail() {
        return UsuarioEmail;
    }

    public void setUsuarioEmail(String usuarioEmail) {
        UsuarioEmail = usuarioEmail;
    }

    public String getSenhaEmail() {
        return SenhaEmail;
    }

    public void setSenhaEmail(String senhaEmail) {
        SenhaEmail = senhaEmail;
    }

    public String getChavePrivada() {
        return ChavePrivada;
    }

    public void setChavePrivada(String chavePrivada) {
        ChavePrivada = chavePrivada;
    }

    public String getChavePrivadaPayments() {
        return ChavePrivadaPayments;
    }

    public void setChavePrivadaPayments(String chavePrivadaPayments) {
        ChavePrivadaPayments = chavePrivadaPayments;
    }

    /**
     * Returns the stored count as is; with the default of 0, a caller cannot distinguish a count
     * that was never set from an explicit 0.
     */
    public int getQuantidadeFotosAssociado() {
        return QuantidadeFotosAssociado;
    }

    public void setQuantidadeFotosAssociado(int quantidadeFotosAssociado) {
        QuantidadeFotosAssociado = quantidadeFotosAssociado;
    }

    public int getQuantidadeFotosVeiculo() {
        return QuantidadeFotosVeiculo;
    }

    public void setQuantidadeFotosVeiculo(int quantidadeFotosVeiculo) {
        QuantidadeFotosVeiculo = quantidadeFotosVeiculo;
    }

    public int getQuantidadeMaximaFotosAssociado() {
        return QuantidadeMaximaFotosAssociado;
    }

    public void setQuantidadeMaximaFotosAssociado(int quantidadeMaximaFotosAssociado) {
        QuantidadeMaximaFotosAssociado = quantidadeMaximaFotosAssociado;
    }

    public int getQuantidadeMaximaFotosVeiculo() {
        return QuantidadeMaximaFotosVeiculo;
    }

    public void setQuantidadeMaximaFotosVeiculo(int quantidadeMaximaFotosVeiculo) {
        QuantidadeMaximaFotosVeiculo = quantidadeMaximaFotosVeiculo;
    }

    /**
     * Returned as raw text; no version parsing or comparison happens in this class, so ordering
     * two versions is left to the caller.
     */
    public String getVersaoApp() {
        return VersaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }

    public String getVersaoAppConsultor() {
        return VersaoAppConsultor;
    }

    public void setVersaoAppConsultor(String versaoAppConsultor) {
        VersaoAppConsultor = versaoAppConsultor;
    }

    public String getEmailPrincipal() { return EmailPrincipal; }

    public void setEmailPrincipal(String emailPrincipal) { EmailPrincipal = emailPrincipal; }

    public String getTelefoneAssociacao2() { return TelefoneAssociacao2; }

    public void setTelefoneAssociacao2(String telefoneAssociacao2) {
        TelefoneAssociacao2 = telefoneAssociacao2;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String cnpj) {
        Cnpj = cnpj;
    }

    public String getEndereco() {
        return Endereco;
    }

    public void setEndereco(String endereco) {
        Endereco = endereco;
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

    public boolean isUtilizaPayments() {
        return UtilizaPayments;
    }

    public void setUtilizaPayments(boolean utilizaPayments) {
        UtilizaPayments = utilizaPayments;
    }

    public boolean isUtilizaRevistoria() {
        return UtilizaRevistoria;
    }

    public void setUtilizaRevistoria(boolean utilizaRevistoria) {
        UtilizaRevistoria = utilizaRevistoria;
    }

    public boolean isUtilizaPagamentoAvulso() {
        return UtilizaPagamentoAvulso;
    }

    public void setUtilizaPagamentoAvulso(boolean utilizaPagamentoAvulso) {
        UtilizaPagamentoAvulso = utilizaPagamentoAvulso;
    }

    public boolean isValidarSenhaAppAssociado() {
        return ValidarSenhaAppAssociado;
    }

    public void setValidarSenhaAppAssociado(boolean validarSenhaAppAssociado) {
        ValidarSenhaAppAssociado = validarSenhaAppAssociado;
    }

    public String getLinkAdesaoOnline() {
        return LinkAdesaoOnline;
    }

    public void setLinkAdesaoOnline(String linkAdesaoOnline) {
        LinkAdesaoOnline = linkAdesaoOnline;
    }

    /**
     * Returns the very list the setter stored, so adding or removing elements through it changes
     * this object's state, and later changes made by the setter's caller also show here.
     */
    public List<ClasseLinkDocumento> getListaLinkDocumento() {
        return ListaLinkDocumento;
    }

    /**
     * Stores the reference without copying or a null check; passing null puts the field back to
     * its default.
     */
    public void setListaLinkDocumento(List<ClasseLinkDocumento> listaLinkDocumento) {
        ListaLinkDocumento = listaLinkDocumento;
    }

    /**
     * Returns the shared nested instance; mutating it changes what this record exposes.
     */
    public ClasseRetornoFotoGuiaRevistoria getRetornoFotoGuiaRevistoria() {
        return RetornoFotoGuiaRevistoria;
    }

    public void setRetornoFotoGuiaRevistoria(ClasseRetornoFotoGuiaRevistoria retornoFotoGuiaRevistoria) {
        RetornoFotoGuiaRevistoria = retornoFotoGuiaRevistoria;
    }

    public String getSituacoesVeiculoRevistoria() {
        return SituacoesVeiculoRevistoria;
    }

    public void setSituacoesVeiculoRevistoria(String situacoesVeiculoRevistoria) {
        SituacoesVeiculoRevistoria = situacoesVeiculoRevistoria;
    }
}
