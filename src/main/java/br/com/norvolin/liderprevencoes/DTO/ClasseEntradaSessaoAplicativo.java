package br.com.norvolin.liderprevencoes.DTO;

/**
 * The app session sent with every request, as the finance module defines it.
 */
public class ClasseEntradaSessaoAplicativo extends br.com.norvolin.modulofinanceiro.dto.ClasseEntradaSessaoAplicativo {
}
