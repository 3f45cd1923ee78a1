package br.com.norvolin.modulosiga.objetodominio;

/**
 * The extra login check (extra_id, extra_descricao) as the finance module defines it.
 */
public class ClasseAutenticacaoExtra extends br.com.norvolin.modulofinanceiro.objetodominio.ClasseAutenticacaoExtra {
}
