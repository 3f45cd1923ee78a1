// Backend replacement (stubs/backend): the push server, which records the devices' tokens.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RotasPush {
    /** What each device sent with its token, the last registration of a token winning. */
    private static final Map<String, JsonObject> INSCRICOES = new ConcurrentHashMap<>();

    private RotasPush() {
    }

    static void registrar() {
        INSCRICOES.clear();
        ServidorBackend.rota("/push/Assinatura/InscreverTokenSgaAssociado", RotasPush::inscreverToken);
    }

    private static Resposta inscreverToken(Requisicao req) {
        JsonObject corpo = req.json();
        String token = Requisicao.texto(corpo, "Token");
        if (token == null || token.isEmpty()) {
            return Resposta.texto(400, "Token não informado.");
        }
        if (!String.valueOf(Requisicao.texto(corpo, "CodigoAssociacao")).equals(Requisicao.texto(Dados.associacao(), "Codigo"))) {
            return Resposta.texto(404, "Associação não encontrada.");
        }
        return Resposta.texto(200, INSCRICOES.put(token, corpo) == null ? "Token inscrito." : "Token atualizado.");
    }

    /** The registration recorded for this token, or null. */
    public static JsonObject inscricao(String token) {
        return INSCRICOES.get(token);
    }
}
