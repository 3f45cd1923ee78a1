/*
 * Mutable holder for six values describing a device's push token and app installation, filled
 * through setters after the no-argument constructor; nothing is validated or derived.
 */
package br.com.norvolin.liderprevencoes.FCM.DTO;

public class ClasseEntradaTokenPush {
    private String Token;

    /**
     * As an int this reads 0 until set, while each String field stays null until set.
     */
    private int CodigoAssociacao;

    private String Usuario;
    private String SistemaOperacional;
    private String NomeDispositivo;
    private String VersaoApp;

    public ClasseEntradaTokenPush() {
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public String getSistemaOperacional() {
        return SistemaOperacional;
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        SistemaOperacional = sistemaOperacional;
    }

    public String getNomeDispositivo() {
        return NomeDispositivo;
    }

    public void setNomeDispositivo(String nomeDispositivo) {
        NomeDispositivo = nomeDispositivo;
    }

    public String getVersaoApp() {
        return VersaoApp;
    }

    public void setVersaoApp(String versaoApp) {
        VersaoApp = versaoApp;
    }
}
