// Backend replacement (stubs/backend): theft and robbery notices of the members' active vehicles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

final class RotasFurtoRoubo {
    /** Every notice, those of the data file first. */
    static JsonArray avisos;

    private RotasFurtoRoubo() {
    }

    static void registrar() {
        avisos = Dados.ler("furtoroubo.json").getAsJsonArray();
        ServidorBackend.rota("/api/FurtoRoubo/cadastrarAvisoFurtoRoubo", RotasFurtoRoubo::cadastrar);
        ServidorBackend.rota("/api/FurtoRoubo/consultarHistoricoAvisoFurtoRoubo", RotasFurtoRoubo::historico);
    }

    /** Keeps the notice when its plate is an active vehicle of the member with its CPF. */
    private static Resposta cadastrar(Requisicao req) {
        JsonObject aviso = Requisicao.objeto(req.json(), "FurtoRoubo");
        JsonObject resposta = new JsonObject();
        boolean ativo = false;
        for (JsonElement e : Dados.associados()) {
            JsonObject associado = e.getAsJsonObject();
            if (aviso != null && Requisicao.texto(aviso, "CpfAssociado").equals(Requisicao.texto(associado, "Cpf"))) {
                for (JsonElement v : associado.getAsJsonArray("ListaVeiculos")) {
                    ativo |= Requisicao.texto(aviso, "PlacaVeiculoAssociado").equals(Requisicao.texto(v.getAsJsonObject(), "Placa"))
                            && "ATIVO".equals(Requisicao.texto(v.getAsJsonObject(), "Situacao"));
                }
            }
        }
        resposta.addProperty("Sucesso", ativo);
        if (ativo) {
            aviso.addProperty("Status", "Em análise");
            aviso.addProperty("DataAbertura", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            avisos.add(aviso);
        } else {
            resposta.addProperty("RetornoErro", "Veículo não encontrado ou inativo para este associado.");
        }
        return Resposta.json(resposta);
    }

    /** The notices of this association and CPF. */
    private static Resposta historico(Requisicao req) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : avisos) {
            JsonObject aviso = e.getAsJsonObject();
            if (Requisicao.texto(aviso, "CpfAssociado").equals(Requisicao.texto(req.json(), "CpfAssociado"))
                    && Requisicao.texto(aviso, "CodigoAssociacao").equals(Requisicao.texto(req.json(), "CodigoAssociacao"))) {
                lista.add(e);
            }
        }
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", true);
        resposta.add("ListaFurtoRoubo", lista);
        return Resposta.json(resposta);
    }
}
