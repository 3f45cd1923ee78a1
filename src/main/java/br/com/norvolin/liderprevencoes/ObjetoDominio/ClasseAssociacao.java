package br.com.norvolin.liderprevencoes.ObjetoDominio;

import java.util.List;

/**
 * The association's settings as the finance module stores them, plus the home screen banners.
 */
public class ClasseAssociacao extends br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao {

    private List<ClasseAssociacaoBanner> ListaBanners;

    public List<ClasseAssociacaoBanner> getListaBanners() {
        return ListaBanners;
    }
}
