/*
 * Carries either the authentication response JSON or an error text to bus subscribers.
 */
package br.com.norvolin.modulosiga.repositorio.evento;

import com.google.gson.JsonObject;

public class AutenticacaoEvento {
    public JsonObject retornoAutenticao;
    public String mensagemErro;
}
