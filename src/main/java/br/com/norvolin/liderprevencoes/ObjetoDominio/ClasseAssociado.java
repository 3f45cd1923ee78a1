package br.com.norvolin.liderprevencoes.ObjetoDominio;

import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociadoBase;

/**
 * The member's record (stored as JSON by Globals), with the app's ClasseVeiculo as its vehicles.
 */
public class ClasseAssociado extends ClasseAssociadoBase<ClasseVeiculo> {
}
