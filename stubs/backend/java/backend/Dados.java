// Backend replacement (stubs/backend): reads its data files from stubs/backend/dados.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Dados {
    private static final File PASTA = new File(System.getProperty("backend.dados", "stubs/backend/dados"));

    private Dados() {
    }

    public static JsonElement ler(String arquivo) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(PASTA, arquivo).toPath()),
                    StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("dados ausentes: " + arquivo, e);
        }
    }

    /** A data file's bytes (an image). */
    public static byte[] bytes(String arquivo) throws java.io.IOException {
        return Files.readAllBytes(new File(PASTA, arquivo).toPath());
    }

    /** The association (ClasseAssociacao's JSON). */
    public static JsonObject associacao() {
        return RotasAssociacao.associacao;
    }

    /** The members (ClasseAssociado's JSON plus Login and Senha). */
    public static JsonArray associados() {
        return RotasAssociacao.associados;
    }

    /** The member with this login, or null. */
    public static JsonObject associado(String login) {
        for (JsonElement e : associados()) {
            JsonObject associado = e.getAsJsonObject();
            if (login != null && login.equals(Requisicao.texto(associado, "Login"))) {
                return associado;
            }
        }
        return null;
    }

    /** The member's vehicle with this plate (any case), or null. */
    public static JsonObject veiculo(JsonObject associado, String placa) {
        JsonElement lista = Requisicao.campo(associado, "ListaVeiculos");
        for (JsonElement v : lista == null ? new JsonArray() : lista.getAsJsonArray()) {
            if (placa.equalsIgnoreCase(Requisicao.texto(v.getAsJsonObject(), "Placa"))) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }
}
