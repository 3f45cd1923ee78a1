package br.com.norvolin.modulofinanceiro.objetodominio;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;

/**
 * The app's vehicle under this module's name: same fields, so the same stored JSON.
 */
public class ClasseVeiculoLib extends ClasseVeiculo {
}
