/*
 * Holds a JSON result and an error message in two public fields.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class AceitarTermoPaymentsEvento {
    public JsonObject retornoAceitarTermo;
    public String mensagemErro;
}
