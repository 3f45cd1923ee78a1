/*
 * Carries a plate and a token through plain getters and setters. DetalhesEventosDTO adds a
 * protocol on top of both.
 */
package br.com.norvolin.modulosiga.dto;

/**
 * Plate and user token of an event-list request.
 */
public class EventosDTO {
    private String placa;
    private String token;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
