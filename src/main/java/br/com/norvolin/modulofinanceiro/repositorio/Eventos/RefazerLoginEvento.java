/*
 * Holds a JSON result and an error message in two public fields.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class RefazerLoginEvento {
    public JsonObject retornoRefazerLogin;
    public String mensagemErro;
}
