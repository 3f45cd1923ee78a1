/*
 * Holds a String id and a String description, read and set through camel-case accessors.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

public class ClasseAutenticacaoExtra {

    private String extra_id;
    private String extra_descricao;

    public String getExtraId() {
        return extra_id;
    }

    /**
     * Parameter and field share a name, so this. is required.
     */
    public void setExtraId(String extra_id) {
        this.extra_id = extra_id;
    }

    public String getExtraDescricao() {
        return extra_descricao;
    }

    public void setExtraDescricao(String extra_descricao) {
        this.extra_descricao = extra_descricao;
    }
}
