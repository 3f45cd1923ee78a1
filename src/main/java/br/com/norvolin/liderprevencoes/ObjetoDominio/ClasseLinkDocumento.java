package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.io.Serializable;

/**
 * One association document link; SomenteAssociado ones need a logged-in member.
 */
public class ClasseLinkDocumento implements Serializable {

    private String Descricao;
    private String Link;
    private boolean SomenteAssociado;

    public String getDescricao() {
        return Descricao;
    }

    public String getLink() {
        return Link;
    }

    public boolean isSomenteAssociado() {
        return SomenteAssociado;
    }
}
