/*
 * Holds two String values, Legenda and FotoMoldura, each stored and returned unchanged through its
 * own getter and setter, both null until set.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

public class ClasseFotoGuiaRevistoria {

    private String Legenda;
    private String FotoMoldura;

    public String getLegenda() {
        return Legenda;
    }

    public void setLegenda(String legenda) {
        Legenda = legenda;
    }

    public String getFotoMoldura() {
        return FotoMoldura;
    }

    public void setFotoMoldura(String fotoMoldura) {
        FotoMoldura = fotoMoldura;
    }
}
