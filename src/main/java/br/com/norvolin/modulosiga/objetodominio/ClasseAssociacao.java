package br.com.norvolin.modulosiga.objetodominio;

/**
 * The stored association as the finance module defines it (Codigo, UsuarioEmail, SenhaEmail...).
 */
public class ClasseAssociacao extends br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao {
}
