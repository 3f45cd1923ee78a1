package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.io.Serializable;

/**
 * A branch of the association ("ListaFiliais"); field names are the JSON keys. Serializable
 * because it travels in the "OndeEstamos" extra and the tabs' arguments.
 */
public class ClasseFilial implements Serializable {
    private String Nome;
    private String Descricao;
    private String Endereco;
    private String Email;
    private String Telefone1;
    private String Telefone2;
    private String Telefone3;
    private double Latitude;
    private double Longitude;

    public String getNome() {
        return Nome;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getEndereco() {
        return Endereco;
    }

    public String getEmail() {
        return Email;
    }

    public String getTelefone1() {
        return Telefone1;
    }

    public String getTelefone2() {
        return Telefone2;
    }

    public String getTelefone3() {
        return Telefone3;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
