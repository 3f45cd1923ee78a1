package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.io.Serializable;

/**
 * An approved workshop as the server lists it ("ListaOficinas"); field names are the JSON keys.
 * Serializable because it travels in the "oficina" extra and the tabs' arguments.
 */
public class ClasseOficinas implements Serializable {
    private int Id;
    private int CodigoAssociacao;
    private String Nome;
    private String DescricaoCurta;
    private String Descricao;
    private String Endereco;
    private String Email;
    private String Telefone1;
    private String Telefone2;
    /** Base64 photo, or null. */
    private String Foto;
    /** Stars this member gave the workshop, 0 when not rated. */
    private int AvaliacaoUsuario;
    private double Latitude;
    private double Longitude;

    public int getId() {
        return Id;
    }

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public String getNome() {
        return Nome;
    }

    public String getDescricaoCurta() {
        return DescricaoCurta;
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

    public String getFoto() {
        return Foto;
    }

    public int getAvaliacaoUsuario() {
        return AvaliacaoUsuario;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
