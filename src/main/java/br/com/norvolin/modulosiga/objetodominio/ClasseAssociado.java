package br.com.norvolin.modulosiga.objetodominio;

import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociadoBase;

/**
 * The stored member's record, with this module's ClasseVeiculo as its vehicles.
 */
public class ClasseAssociado extends ClasseAssociadoBase<ClasseVeiculo> {
}
