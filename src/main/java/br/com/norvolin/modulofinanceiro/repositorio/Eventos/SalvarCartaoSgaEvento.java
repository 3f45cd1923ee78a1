/*
 * Holds a JSON result and an error message in two public fields.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class SalvarCartaoSgaEvento {
    public JsonObject retornoSalvarCartaoSga;
    public String mensagemErro;
}
