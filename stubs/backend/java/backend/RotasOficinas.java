// Backend replacement (stubs/backend): routes of the workshops (Oficina, OficinaSinistros) and branches (FilialAssociacao).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RotasOficinas {
    private static JsonArray oficinas;
    private static JsonArray avaliacoes;
    private static JsonArray sinistros;
    private static JsonArray filiais;

    private RotasOficinas() {
    }

    static void registrar() {
        JsonObject dados = Dados.ler("oficinas.json").getAsJsonObject();
        oficinas = dados.getAsJsonArray("Oficinas");
        avaliacoes = dados.getAsJsonArray("Avaliacoes");
        sinistros = dados.getAsJsonArray("Sinistros");
        filiais = dados.getAsJsonArray("Filiais");

        ServidorBackend.rota("/api/Oficina/consultarOficinasAssociacao", RotasOficinas::consultarOficinas);
        ServidorBackend.rota("/api/Oficina/avaliarOficinaAssociacao", RotasOficinas::avaliarOficina);
        ServidorBackend.rota("/api/OficinaSinistros/consultarOficinasSinistros", RotasOficinas::consultarSinistros);
        ServidorBackend.rota("/api/FilialAssociacao/consultarFilialAssociacao", RotasOficinas::consultarFiliais);
    }

    /** The association's workshops, each with the stars this member (CpfAssociado) gave it. */
    private static Resposta consultarOficinas(Requisicao req) {
        JsonObject corpo = req.json();
        int associacao = inteiro(corpo, "CodigoAssociacao");
        String cpf = Requisicao.texto(corpo, "CpfAssociado");
        JsonArray lista = new JsonArray();
        for (JsonElement e : oficinas) {
            JsonObject oficina = e.getAsJsonObject();
            if (oficina.get("CodigoAssociacao").getAsInt() == associacao) {
                JsonObject item = oficina.deepCopy();
                JsonObject avaliacao = avaliacao(oficina.get("Id").getAsInt(), cpf);
                item.addProperty("AvaliacaoUsuario", avaliacao == null ? 0 : avaliacao.get("AvaliacaoUsuario").getAsInt());
                lista.add(item);
            }
        }
        JsonObject resposta = sucesso();
        resposta.add("ListaOficinas", lista);
        return Resposta.json(resposta);
    }

    /** Stores (or replaces) this member's stars for a workshop of the association. */
    private static Resposta avaliarOficina(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject oficina = oficina(inteiro(corpo, "CodigoAssociacao"), inteiro(corpo, "IdOficina"));
        String cpf = Requisicao.texto(corpo, "CpfAssociado");
        int estrelas = inteiro(corpo, "AvaliacaoUsuario");
        if (oficina == null) {
            return erro("Oficina não encontrada para esta Associação!");
        }
        if (cpf == null || cpf.isEmpty()) {
            return erro("Associado não informado!");
        }
        if (estrelas < 1 || estrelas > 5) {
            return erro("A avaliação deve ser de 1 a 5 estrelas!");
        }
        JsonObject avaliacao = avaliacao(oficina.get("Id").getAsInt(), cpf);
        if (avaliacao == null) {
            avaliacao = new JsonObject();
            avaliacao.addProperty("IdOficina", oficina.get("Id").getAsInt());
            avaliacao.addProperty("CpfAssociado", cpf);
            avaliacoes.add(avaliacao);
        }
        avaliacao.addProperty("AvaliacaoUsuario", estrelas);
        return Resposta.json(sucesso());
    }

    /** The repaired claims (date, description, photos) of one workshop of the association. */
    private static Resposta consultarSinistros(Requisicao req) {
        JsonObject corpo = req.json();
        JsonObject oficina = oficina(inteiro(corpo, "CodigoAssociacao"), inteiro(corpo, "IdOficina"));
        if (oficina == null) {
            return erro("Oficina não encontrada para esta Associação!");
        }
        JsonArray lista = new JsonArray();
        for (JsonElement e : sinistros) {
            if (e.getAsJsonObject().get("IdOficina").getAsInt() == oficina.get("Id").getAsInt()) {
                lista.add(e.deepCopy());
            }
        }
        JsonObject resposta = sucesso();
        resposta.add("ListaOficinaSinistros", lista);
        return Resposta.json(resposta);
    }

    /** The association's branches. */
    private static Resposta consultarFiliais(Requisicao req) {
        int associacao = inteiro(req.json(), "CodigoAssociacao");
        JsonArray lista = new JsonArray();
        for (JsonElement e : filiais) {
            if (e.getAsJsonObject().get("CodigoAssociacao").getAsInt() == associacao) {
                lista.add(e.deepCopy());
            }
        }
        JsonObject resposta = sucesso();
        resposta.add("ListaFiliais", lista);
        return Resposta.json(resposta);
    }

    private static JsonObject oficina(int associacao, int id) {
        for (JsonElement e : oficinas) {
            JsonObject oficina = e.getAsJsonObject();
            if (oficina.get("Id").getAsInt() == id && oficina.get("CodigoAssociacao").getAsInt() == associacao) {
                return oficina;
            }
        }
        return null;
    }

    private static JsonObject avaliacao(int idOficina, String cpf) {
        for (JsonElement e : avaliacoes) {
            JsonObject avaliacao = e.getAsJsonObject();
            if (avaliacao.get("IdOficina").getAsInt() == idOficina && avaliacao.get("CpfAssociado").getAsString().equals(cpf)) {
                return avaliacao;
            }
        }
        return null;
    }

    private static int inteiro(JsonObject obj, String nome) {
        JsonElement e = Requisicao.campo(obj, nome);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }

    private static JsonObject sucesso() {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", true);
        return resposta;
    }

    private static Resposta erro(String mensagem) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", false);
        resposta.addProperty("RetornoErro", mensagem);
        return Resposta.json(resposta);
    }
}
