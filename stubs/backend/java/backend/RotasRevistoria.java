// Backend replacement (stubs/backend): re-inspection (permission from the association's settings, photo upload through the SGA, request).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RotasRevistoria {
    /** SGA operation of one re-inspection photo. */
    static final String COD_ENVIAR_IMAGEM = "04130";
    /** plate -> photos received and not yet part of a request */
    private static final Map<String, List<byte[]>> imagens = new HashMap<>();
    private static final List<JsonObject> solicitacoes = new ArrayList<>();

    private RotasRevistoria() {
    }

    static void registrar() {
        imagens.clear();
        solicitacoes.clear();
        ServidorBackend.rota("/api/Revistoria/consultarPermissaoRevistoria", RotasRevistoria::consultarPermissao);
        ServidorBackend.rotaSga(COD_ENVIAR_IMAGEM, RotasRevistoria::enviarImagem);
        ServidorBackend.rota("/api/Revistoria/solicitarRevistoria", RotasRevistoria::solicitar);
    }

    /** The requests recorded so far, each with the photos received for it (FotosRecebidas). */
    public static List<JsonObject> solicitacoes() {
        synchronized (ServidorBackend.class) {
            return new ArrayList<>(solicitacoes);
        }
    }

    private static Resposta consultarPermissao(Requisicao req) {
        JsonObject associacao = Dados.associacao();
        boolean permitida = String.valueOf(Requisicao.texto(req.json(), "codigoAssociacao")).equals(Requisicao.texto(associacao, "Codigo"))
                && "true".equals(Requisicao.texto(associacao, "UtilizaRevistoria"));
        JsonObject resposta = new JsonObject();
        resposta.addProperty("Sucesso", permitida);
        if (!permitida) {
            resposta.addProperty("RetornoErro", "A associação não oferece a revistoria pelo aplicativo.");
        }
        return Resposta.json(resposta);
    }

    /** Body cod, emp, tkn (the session token as the app encodes it), placa, imagem (Base64 JPEG). */
    private static Resposta enviarImagem(Requisicao req) {
        String placa = String.valueOf(Requisicao.texto(req.json(), "placa"));
        String erro = null;
        byte[] imagem = null;
        try {
            imagem = Base64.getDecoder().decode(String.valueOf(Requisicao.texto(req.json(), "imagem")));
        } catch (IllegalArgumentException e) {
            erro = "Imagem inválida.";
        }
        if (RotasLogin.associadoDoToken(String.valueOf(Requisicao.texto(req.json(), "tkn"))) == null) {
            erro = "Token inválido.";
        } else if (!placaDeAssociado(placa)) {
            erro = "Veículo não encontrado.";
        } else if (imagem == null || imagem.length == 0) {
            erro = "Imagem inválida.";
        }
        JsonObject resposta = new JsonObject();
        resposta.addProperty("success", erro == null);
        if (erro == null) {
            imagens.computeIfAbsent(placa, p -> new ArrayList<>()).add(imagem);
            resposta.addProperty("msg", "Imagem recebida.");
        } else {
            resposta.addProperty("msg", erro);
        }
        return Resposta.json(resposta);
    }

    /** Body of ClasseSolicitarRevistoriaDTO; QuantidadeFotos must match the photos received for the plate. */
    private static Resposta solicitar(Requisicao req) {
        JsonObject corpo = req.json();
        String placa = String.valueOf(Requisicao.texto(corpo, "PlacaVeiculoAssociado"));
        List<byte[]> fotos = imagens.getOrDefault(placa, new ArrayList<>());
        JsonObject resposta = new JsonObject();
        if (fotos.isEmpty() || !String.valueOf(fotos.size()).equals(Requisicao.texto(corpo, "QuantidadeFotos"))) {
            resposta.addProperty("Sucesso", false);
            resposta.addProperty("RetornoErro", "As fotos da revistoria não foram recebidas.");
            return Resposta.json(resposta);
        }
        imagens.remove(placa);
        JsonObject solicitacao = corpo.deepCopy();
        solicitacao.addProperty("FotosRecebidas", fotos.size());
        solicitacoes.add(solicitacao);
        resposta.addProperty("Sucesso", true);
        return Resposta.json(resposta);
    }

    private static boolean placaDeAssociado(String placa) {
        for (JsonElement a : Dados.associados()) {
            if (Dados.veiculo(a.getAsJsonObject(), placa) != null) {
                return true;
            }
        }
        return false;
    }
}
