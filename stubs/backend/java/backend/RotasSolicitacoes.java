// Backend replacement (stubs/backend): quote, referral and promotion requests; each accepted one is kept.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class RotasSolicitacoes {
    /** The accepted requests by kind ("cotacao", "indicacao", "Promocao"), in arrival order. */
    public static final Map<String, JsonArray> RECEBIDAS = new HashMap<>();

    private RotasSolicitacoes() {
    }

    static void registrar() {
        RECEBIDAS.clear();
        ServidorBackend.rota("/api/Cotacao/solicitarCotacao", req -> guardar(req, "cotacao",
                "CpfAssociado", "NomeAssociado", "TelefoneAssociado", "TipoVeiculo", "MarcaVeiculo",
                "ModeloVeiculo", "AnoVeiculo", "CidadeAssociado", "EstadoAssociado"));
        ServidorBackend.rota("/api/Indicacao/enviarIndicacao", req -> guardar(req, "indicacao",
                "CpfAssociado", "PlacaVeiculoAssociado", "NomeAmigo", "TelefoneAmigo", "CidadeAssociado",
                "EstadoAssociado"));
        ServidorBackend.rota("/api/Solicitacao/solicitarPromocao", req -> guardar(req, "Promocao",
                "NomeAssociado", "TelefoneAssociado", "EmailAssociado", "Logradouro", "Numero", "Bairro",
                "Cep", "Cidade", "Estado", "Resposta"));
    }

    /** Checks the association and the required fields of the request's object, then keeps it. */
    private static Resposta guardar(Requisicao req, String tipo, String... obrigatorios) {
        JsonObject resposta = new JsonObject();
        JsonObject pedido = Requisicao.objeto(req.json(), tipo);
        String erro = null;
        if (pedido == null || !Requisicao.texto(Dados.associacao(), "Codigo")
                .equals(Requisicao.texto(pedido, "CodigoAssociacao"))) {
            erro = "Associação não encontrada.";
        } else {
            for (String campo : obrigatorios) {
                String valor = Requisicao.texto(pedido, campo);
                if (erro == null && (valor == null || valor.trim().isEmpty())) {
                    erro = "Campo " + campo + " não informado.";
                }
            }
        }
        resposta.addProperty("Sucesso", erro == null);
        if (erro != null) {
            resposta.addProperty("RetornoErro", erro);
        } else {
            RECEBIDAS.computeIfAbsent(tipo, k -> new JsonArray()).add(pedido);
        }
        return Resposta.json(resposta);
    }
}
