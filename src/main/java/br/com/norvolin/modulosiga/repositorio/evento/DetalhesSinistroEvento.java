/*
 * Carries either the detail response JSON or an error text to bus subscribers.
 */
package br.com.norvolin.modulosiga.repositorio.evento;

import com.google.gson.JsonObject;

public class DetalhesSinistroEvento {
    public JsonObject retornoDetalhesSinistro;
    public String mensagemErro;
}
