/*
 * Plain holder for an address: street, number, district, city, state, postcode, country and
 * coordinates. Every field has a getter and a setter except Pais, which has only a setter.
 */
package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * An address found by the Geocoder; it travels between screens as Gson JSON.
 */
public class ClasseEndereco {

    private String Logradouro;
    private String Numero;
    private String Bairro;
    private String Cidade;
    private String Estados;
    private String Cep;
    /**
     * It can be set, and a serializer reading fields still carries it, but no getter returns it.
     */
    private String Pais;
    /**
     * A double with default 0.0, so an address whose coordinates were never set reads as 0.0, 0.0.
     */
    private double Latitude;
    private double Longitude;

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

    public String getEstados() {
        return Estados;
    }

    public void setEstados(String estados) {
        Estados = estados;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String cep) {
        Cep = cep;
    }

    public void setPais(String pais) {
        Pais = pais;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
