package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * One benefit of the club, parsed by Gson from "ListaBeneficios". Imagem is Base64 text or null.
 */
public class ClasseBeneficio {

    private String Titulo;
    private String Empresa;
    private String Imagem;

    public String getTitulo() {
        return Titulo;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public String getImagem() {
        return Imagem;
    }
}
