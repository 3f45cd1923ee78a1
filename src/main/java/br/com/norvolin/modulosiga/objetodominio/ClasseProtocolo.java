/*
 * Holds one listed event that can be read but not written after creation. The no-argument
 * constructor leaves id at 0 and every string null.
 */
package br.com.norvolin.modulosiga.objetodominio;

/**
 * One element of the "eventos" array of a plate's event list.
 */
public class ClasseProtocolo {
    private int id;
    private String protocolo;
    private String data_cadastro_evento;
    private String situacao_evento;

    public ClasseProtocolo() {
    }

    public ClasseProtocolo(int id, String protocolo, String data_cadastro_evento, String situacao_evento) {
        this.id = id;
        this.protocolo = protocolo;
        this.data_cadastro_evento = data_cadastro_evento;
        this.situacao_evento = situacao_evento;
    }

    /**
     * id has no getter, so only protocolo, data_cadastro_evento and situacao_evento reach callers.
     */
    public String getProtocolo() {
        return protocolo;
    }

    public String getData_cadastro_evento() {
        return data_cadastro_evento;
    }

    public String getSituacao_evento() {
        return situacao_evento;
    }
}
