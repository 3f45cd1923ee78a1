// Backend replacement (stubs/backend): the benefits club, its categories and benefits (dados/beneficios.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class RotasBeneficios {
    private static JsonArray categorias;
    private static JsonArray beneficios;

    private RotasBeneficios() {
    }

    static void registrar() {
        JsonObject dados = Dados.ler("beneficios.json").getAsJsonObject();
        categorias = dados.getAsJsonArray("Categorias");
        beneficios = dados.getAsJsonArray("Beneficios");
        ServidorBackend.rota("/api/CategoriaBeneficio/consultarCategoriaBeneficios", RotasBeneficios::consultarCategorias);
        ServidorBackend.rota("/api/Beneficios/consultarBeneficiosAssociacao", RotasBeneficios::consultarBeneficios);
    }

    /** The association's categories, each with the number of benefits it holds. */
    private static Resposta consultarCategorias(Requisicao req) {
        String associacao = Requisicao.texto(req.json(), "CodigoAssociacao");
        JsonArray lista = new JsonArray();
        for (JsonElement e : categorias) {
            JsonObject categoria = e.getAsJsonObject();
            if (!categoria.get("CodigoAssociacao").getAsString().equals(associacao)) {
                continue;
            }
            int quantidade = 0;
            for (JsonElement b : beneficios) {
                if (b.getAsJsonObject().get("CodigoCategoria").equals(categoria.get("Codigo"))) {
                    quantidade++;
                }
            }
            JsonObject item = categoria.deepCopy();
            item.addProperty("QtdBeneficios", quantidade);
            lista.add(item);
        }
        return resposta("ListaCategorias", lista, "Nenhuma categoria de benefício encontrada para a associação.");
    }

    /** The benefits of the association's categories named in ListaCategorias. */
    private static Resposta consultarBeneficios(Requisicao req) {
        String associacao = Requisicao.texto(req.json(), "CodigoAssociacao");
        Set<String> escolhidas = new HashSet<>();
        JsonElement pedidas = Requisicao.campo(req.json(), "ListaCategorias");
        if (pedidas != null) {
            for (JsonElement c : pedidas.getAsJsonArray()) {
                escolhidas.add(c.getAsString());
            }
        }
        Set<String> daAssociacao = new HashSet<>();
        for (JsonElement e : categorias) {
            if (e.getAsJsonObject().get("CodigoAssociacao").getAsString().equals(associacao)) {
                daAssociacao.add(e.getAsJsonObject().get("Codigo").getAsString());
            }
        }
        JsonArray lista = new JsonArray();
        for (JsonElement b : beneficios) {
            String categoria = b.getAsJsonObject().get("CodigoCategoria").getAsString();
            if (escolhidas.contains(categoria) && daAssociacao.contains(categoria)) {
                lista.add(b);
            }
        }
        return resposta("ListaBeneficios", lista, "Nenhum benefício encontrado para as categorias escolhidas.");
    }

    private static Resposta resposta(String chave, JsonArray lista, String erroVazia) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", lista.size() > 0);
        if (lista.size() > 0) {
            resposta.add(chave, lista);
        } else {
            resposta.addProperty("RetornoErro", erroVazia);
        }
        return Resposta.json(resposta);
    }
}
