package br.com.norvolin.modulosiga.dto;

/**
 * Protocol, plate and supplier token of an event-details request.
 */
public class DetalhesEventosDTO extends EventosDTO {
    private String protocolo;

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }
}
