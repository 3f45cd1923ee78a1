/*
 * Holds an error message string and a Gson JsonObject result as two public fields.
 */
package br.com.norvolin.liderprevencoes.Repositorio.Evento;

import com.google.gson.JsonObject;

public class SetorEvento {
    public String mensagemErro;
    public JsonObject retornoSetor;
}
