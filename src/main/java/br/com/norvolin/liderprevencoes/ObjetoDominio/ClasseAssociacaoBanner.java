package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.io.Serializable;

/**
 * One home screen banner: image URL, the screen a tap opens, or else an external link.
 */
public class ClasseAssociacaoBanner implements Serializable {

    private String Link;
    private String TelaDestino;
    private String LinkExterno;

    public String getLink() {
        return Link;
    }

    public String getTelaDestino() {
        return TelaDestino;
    }

    public String getLinkExterno() {
        return LinkExterno;
    }
}
