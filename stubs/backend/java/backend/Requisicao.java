// Backend replacement (stubs/backend): a request as the routes read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Requisicao {
    public final String metodo;
    public final String caminho;
    public final String corpo;
    private final String query;
    private final Map<String, String> cabecalhos;
    private JsonObject json;

    Requisicao(String metodo, String caminho, String query, Map<String, String> cabecalhos, String corpo) {
        this.metodo = metodo;
        this.caminho = caminho;
        this.query = query == null ? "" : query;
        this.cabecalhos = cabecalhos;
        this.corpo = corpo;
    }

    public String query() {
        return query;
    }

    public String cabecalho(String nome) {
        return cabecalhos.get(nome.toLowerCase());
    }

    /** The body as JSON, read leniently (single quotes too); a form body gives its fields as strings. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String tipo = cabecalho("content-type");
            if (tipo != null && tipo.toLowerCase().contains("x-www-form-urlencoded")) {
                lerCampos(corpo, json);
            } else if (!corpo.trim().isEmpty()) {
                JsonReader leitor = new JsonReader(new StringReader(corpo));
                leitor.setLenient(true);
                JsonElement lido = JsonParser.parseReader(leitor);
                if (lido.isJsonObject()) {
                    json = lido.getAsJsonObject();
                } else if (lido.isJsonPrimitive() && lido.getAsJsonPrimitive().isString()) {
                    // a JSON document sent as a JSON string
                    JsonReader interno = new JsonReader(new StringReader(lido.getAsString()));
                    interno.setLenient(true);
                    json = JsonParser.parseReader(interno).getAsJsonObject();
                }
            }
        }
        return json;
    }

    /** The query string's fields. */
    public JsonObject parametros() {
        JsonObject campos = new JsonObject();
        lerCampos(query, campos);
        return campos;
    }

    /** The member of obj named nome, whatever its case; null when absent or JSON null. */
    public static JsonElement campo(JsonObject obj, String nome) {
        if (obj == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            if (e.getKey().equalsIgnoreCase(nome)) {
                return e.getValue().isJsonNull() ? null : e.getValue();
            }
        }
        return null;
    }

    public static String texto(JsonObject obj, String nome) {
        JsonElement e = campo(obj, nome);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Like texto, with "" for an absent member. */
    public static String textoOuVazio(JsonObject obj, String nome) {
        String valor = texto(obj, nome);
        return valor == null ? "" : valor;
    }

    public static JsonObject objeto(JsonObject obj, String nome) {
        JsonElement e = campo(obj, nome);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static void lerCampos(String texto, JsonObject destino) {
        for (String par : texto.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int igual = par.indexOf('=');
            String nome = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            destino.addProperty(URLDecoder.decode(nome, StandardCharsets.UTF_8),
                    URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
    }
}
