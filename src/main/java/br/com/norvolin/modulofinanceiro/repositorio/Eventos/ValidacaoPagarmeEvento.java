/*
 * Plain holder pairing a JSON result object with an error message.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class ValidacaoPagarmeEvento {
    public JsonObject retornoValidacaoPagarme;
    public String mensagemErro;
}
