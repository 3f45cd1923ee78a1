// Backend replacement (stubs/backend): the association's data and its members.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RotasAssociacao {
    static JsonObject associacao;
    static JsonArray associados;

    private RotasAssociacao() {
    }

    static void registrar() {
        associacao = Dados.ler("associacao.json").getAsJsonObject();
        associados = Dados.ler("associados.json").getAsJsonArray();
        ServidorBackend.rota("/api/Associacao/consultarDadosAssociacao", RotasAssociacao::consultarDadosAssociacao);
    }

    private static Resposta consultarDadosAssociacao(Requisicao req) {
        JsonObject resposta = new JsonObject();
        String codigo = Requisicao.texto(req.json(), "CodigoAssociacao");
        boolean encontrada = codigo != null && codigo.equals(Requisicao.texto(associacao, "Codigo"));
        resposta.addProperty("Sucesso", encontrada);
        if (encontrada) {
            resposta.add("Associacao", associacao);
        } else {
            resposta.addProperty("RetornoErro", "Associação não encontrada.");
        }
        return Resposta.json(resposta);
    }
}
