/*
 * Bundles a ClasseAssociado reference, an int code and eight String values, each private and
 * handled by a plain getter and setter with no checks, defaults 0 and null until set.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the referenced ClasseAssociado, so that object must
 * implement Serializable for writing to succeed.
 */
public class ClasseAuditoria implements Serializable {
    private String NomeDocumento;
    private ClasseAssociado Associado;
    private int CodigoAssociacao;
    /**
     * Date, time and coordinates are all kept as Strings, so no format or range is checked here.
     */
    private String DataHora;
    private String Latitude;
    private String Longitude;
    private String PlataformaOrigem;
    private String IPOrigem;
    private String CodigoDeSeguranca;
    private String Token;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public ClasseAssociado getAssociado() {
        return Associado;
    }

    public void setAssociado(ClasseAssociado associado) {
        Associado = associado;
    }

    public String getNomeDocumento() {
        return NomeDocumento;
    }

    public void setNomeDocumento(String nomeDocumento) {
        NomeDocumento = nomeDocumento;
    }

    public String getDataHora() {
        return DataHora;
    }

    public void setDataHora(String dataHora) {
        DataHora = dataHora;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getPlataformaOrigem() {
        return PlataformaOrigem;
    }

    public void setPlataformaOrigem(String plataformaOrigem) {
        PlataformaOrigem = plataformaOrigem;
    }

    /**
     * JavaBeans keeps a name that starts with two capitals unchanged, so this getter's property is
     * IPOrigem, not iPOrigem.
     */
    public String getIPOrigem() {
        return IPOrigem;
    }

    /**
     * The parameter shadows the field, so dropping this. would assign the parameter to itself.
     */
    public void setIPOrigem(String IPOrigem) {
        this.IPOrigem = IPOrigem;
    }

    public String getCodigoDeSeguranca() {
        return CodigoDeSeguranca;
    }

    public void setCodigoDeSeguranca(String codigoDeSeguranca) {
        CodigoDeSeguranca = codigoDeSeguranca;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
