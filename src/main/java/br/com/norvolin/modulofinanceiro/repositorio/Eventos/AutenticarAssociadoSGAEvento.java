/*
 * Holds an error message and a JSON result in two public fields.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class AutenticarAssociadoSGAEvento {
    public String mensagemErro;
    public JsonObject retornoAutenticacao;
}
