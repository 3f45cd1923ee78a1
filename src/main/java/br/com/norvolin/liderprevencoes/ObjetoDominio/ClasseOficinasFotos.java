package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * One repaired claim of a workshop ("ListaOficinaSinistros"): date, description and Base64
 * before/after photos; field names are the JSON keys.
 */
public class ClasseOficinasFotos {
    private String DataSinistro;
    private String Descricao;
    private String FotoAntes;
    private String FotoDepois;

    public String getDataSinistro() {
        return DataSinistro;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getFotoAntes() {
        return FotoAntes;
    }

    public String getFotoDepois() {
        return FotoDepois;
    }
}
