// Backend replacement (stubs/backend): the SIGA services (login, events of a plate, an event's history; dados/siga.json).
package backend;

import static backend.Requisicao.textoOuVazio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class RotasSiga {
    private static JsonArray eventos;
    /** token_usuario -> login of the member who signed in */
    private static final Map<String, String> tokensUsuario = new HashMap<>();
    /** token_fornecedor -> plate whose events were listed */
    private static final Map<String, String> tokensFornecedor = new HashMap<>();

    private RotasSiga() {
    }

    static void registrar() {
        eventos = Dados.ler("siga.json").getAsJsonObject().getAsJsonArray("Eventos");
        tokensUsuario.clear();
        tokensFornecedor.clear();
        ServidorBackend.rota("/sgav2/usuario/autenticar", RotasSiga::autenticar);
        ServidorBackend.rotaPrefixo("/sgav2/listar/evento-veiculo/", RotasSiga::listarEventos);
        ServidorBackend.rota("/siga/sinistro", RotasSiga::sinistro);
    }

    /** SIGA user and password of the association, and the member's V2 key as the bearer token. */
    private static Resposta autenticar(Requisicao req) {
        JsonObject associacao = Dados.associacao();
        if (!textoOuVazio(req.json(), "usuario").equals(textoOuVazio(associacao, "UsuarioEmail"))
                || !textoOuVazio(req.json(), "senha").equals(textoOuVazio(associacao, "SenhaEmail"))) {
            return erro(401, "Usuário ou senha do SIGA inválidos.");
        }
        String chave = bearer(req);
        for (JsonElement a : Dados.associados()) {
            if (!chave.isEmpty() && chave.equals(textoOuVazio(a.getAsJsonObject(), "ChavePrivadaV2"))) {
                String token = UUID.randomUUID().toString();
                tokensUsuario.put(token, textoOuVazio(a.getAsJsonObject(), "Login"));
                JsonObject resposta = new JsonObject();
                resposta.addProperty("token_usuario", token);
                return Resposta.json(resposta);
            }
        }
        return erro(401, "Token do associado inválido.");
    }

    /** The events of one of the signed-in member's plates. */
    private static Resposta listarEventos(Requisicao req) {
        String login = tokensUsuario.get(bearer(req));
        if (login == null) {
            return erro(401, "Token do usuário inválido.");
        }
        String placa = req.caminho.substring(req.caminho.lastIndexOf('/') + 1);
        if (Dados.veiculo(Dados.associado(login), placa) == null) {
            return erro(406, "Não aceitável.");
        }
        JsonArray lista = new JsonArray();
        for (JsonElement e : eventos) {
            JsonObject evento = e.getAsJsonObject();
            if (placa.equalsIgnoreCase(textoOuVazio(evento, "placa"))) {
                JsonObject item = new JsonObject();
                item.add("protocolo", evento.get("protocolo"));
                item.add("data_cadastro_evento", evento.get("data_cadastro_evento"));
                item.add("situacao_evento", evento.get("situacao_evento"));
                lista.add(item);
            }
        }
        String token = UUID.randomUUID().toString();
        tokensFornecedor.put(token, placa);
        JsonObject resposta = new JsonObject();
        resposta.addProperty("token_fornecedor", token);
        resposta.add("eventos", lista);
        return Resposta.json(resposta);
    }

    /** Form fields protocolo (the protocol followed by the plate) and token (a token_fornecedor). */
    private static Resposta sinistro(Requisicao req) {
        String placa = tokensFornecedor.get(textoOuVazio(req.json(), "token"));
        String protocolo = textoOuVazio(req.json(), "protocolo");
        JsonObject resposta = new JsonObject();
        for (JsonElement e : placa == null ? new JsonArray() : eventos) {
            JsonObject evento = e.getAsJsonObject();
            JsonArray historico = evento.getAsJsonArray("historico");
            if (placa.equalsIgnoreCase(textoOuVazio(evento, "placa")) && historico.size() > 0
                    && protocolo.equals(textoOuVazio(evento, "protocolo") + textoOuVazio(evento, "placa"))) {
                resposta.addProperty("sucess", true);
                resposta.add("data", historico(placa, historico));
                return Resposta.json(resposta);
            }
        }
        resposta.addProperty("sucess", false);
        resposta.addProperty("msg", placa == null ? "Token inválido." : "Nenhum dado encontrado para o protocolo " + protocolo + ".");
        return Resposta.json(resposta);
    }

    /** Each task of the history with the owner's name and the vehicle, from the member data. */
    private static JsonArray historico(String placa, JsonArray historico) {
        String nome = "", descricao = "";
        for (JsonElement a : Dados.associados()) {
            JsonObject carro = Dados.veiculo(a.getAsJsonObject(), placa);
            if (carro != null) {
                nome = textoOuVazio(a.getAsJsonObject(), "Nome");
                descricao = textoOuVazio(carro, "Marca") + " " + textoOuVazio(carro, "Modelo");
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement t : historico) {
            JsonObject tarefa = t.getAsJsonObject().deepCopy();
            tarefa.addProperty("associado", nome);
            tarefa.addProperty("placa", placa);
            tarefa.addProperty("veiculo", descricao);
            data.add(tarefa);
        }
        return data;
    }

    private static String bearer(Requisicao req) {
        String valor = req.cabecalho("Authorization");
        return valor != null && valor.startsWith("Bearer ") ? valor.substring(7).trim() : "";
    }

    private static Resposta erro(int status, String mensagem) {
        JsonObject corpo = new JsonObject();
        corpo.addProperty("mensagem", mensagem);
        return Resposta.json(status, corpo);
    }
}
