package br.com.norvolin.modulosiga.dto;

/**
 * The app session as the finance module defines it.
 */
public class ClasseEntradaSessaoAplicativo extends br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo {
}
