/*
 * Carries either the placa events response JSON or an error text to bus subscribers.
 */
package br.com.norvolin.modulosiga.repositorio.evento;

import com.google.gson.JsonObject;

public class EventosPlacaEvento {
    public String mensagemErro;
    public JsonObject retornoEventosPlaca;
}
