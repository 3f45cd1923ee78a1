/*
 * Bundles a ClasseAuditoria, a list of strings, a String and a ClasseEntradaSessaoAplicativo in
 * private capitalized fields, and declares no accessors or constructors.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAuditoria;

import java.io.Serializable;
import java.util.List;

public class ClasseEntradaAuditoria implements Serializable {
    private ClasseAuditoria Auditoria;
    private List<String> Copias;
    private String Remetente;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;
}
