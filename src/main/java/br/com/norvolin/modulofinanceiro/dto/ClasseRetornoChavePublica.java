/*
 * Holds a public key reply: id and public_key can be read, while date_created and ip have setters
 * only and are never read by this class.
 */
package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

public class ClasseRetornoChavePublica implements Serializable {
    private String id;
    private String date_created;
    private String ip;
    private String public_key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }
}
