/*
 * Common SGA request fields plus a write-only card id, which has no getter.
 */
package br.com.norvolin.modulofinanceiro.dto;

public class ClasseEntradaRemoverCartaoDTO extends ClasseEntradaSGA {
    private String id_cartao;

    public void setId_cartao(String id_cartao) {
        this.id_cartao = id_cartao;
    }
}
