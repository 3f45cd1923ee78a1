package br.com.norvolin.modulofinanceiro.objetodominio;

/**
 * The member's record as this module reads it: its vehicles are ClasseVeiculoLib.
 */
public class ClasseAssociado extends ClasseAssociadoBase<ClasseVeiculoLib> {
}
