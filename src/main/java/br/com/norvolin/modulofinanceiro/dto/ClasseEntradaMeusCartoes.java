/*
 * Common SGA request fields plus a write-only CPF, which has no getter.
 */
package br.com.norvolin.modulofinanceiro.dto;

public class ClasseEntradaMeusCartoes extends ClasseEntradaSGA {
    private String cpf;

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }
}
