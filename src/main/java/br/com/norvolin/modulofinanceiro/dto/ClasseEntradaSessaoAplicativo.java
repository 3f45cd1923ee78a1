/*
 * Write-only session record: setters fill the device, login, system and app details, and there are
 * no getters, so only whatever serializes the object reads it. The field names start with a
 * capital, unlike the setters' parameters.
 */
package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

/**
 * The app session sent with requests (device, login, system, association code, app version).
 */
public class ClasseEntradaSessaoAplicativo implements Serializable {

    private String Dispositivo;
    private String Login;
    private String SistemaOperacional;
    private String VersaoSistemaOperacional;
    /**
     * The only int field, so it defaults to 0 when never set, while the strings default to null.
     */
    private int CodigoAssociacao;
    private String VersaoApp;

    public void setDispositivo(String dispositivo) {
        Dispositivo = dispositivo;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        SistemaOperacional = sistemaOperacional;
    }

    public void setVersaoSistemaOperacional(String versaoSistemaOperacional) {
        VersaoSistemaOperacional = versaoSistemaOperacional;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }
}
