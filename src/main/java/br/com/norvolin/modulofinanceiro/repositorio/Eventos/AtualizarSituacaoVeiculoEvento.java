/*
 * Plain holder pairing a JSON result object with an error message text.
 */
package br.com.norvolin.modulofinanceiro.repositorio.Eventos;

import com.google.gson.JsonObject;

public class AtualizarSituacaoVeiculoEvento {
    public JsonObject retornoAtualizarSituacaoVeiculo;
    public String mensagemErro;
}
