package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * One benefit category with its number of benefits, parsed by Gson from "ListaCategorias".
 */
public class ClasseCategoriaBeneficio {

    private int Codigo;
    private String Categoria;
    private int QtdBeneficios;

    public int getCodigo() {
        return Codigo;
    }

    public String getCategoria() {
        return Categoria;
    }

    public int getQtdBeneficios() {
        return QtdBeneficios;
    }
}
