// Backend replacement (stubs/backend): a reply.
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Resposta {
    final int status;
    final String tipo;
    final String corpo;
    final byte[] bytes;

    private Resposta(int status, String tipo, String corpo) {
        this(status, tipo, corpo, corpo.getBytes(StandardCharsets.UTF_8));
    }

    private Resposta(int status, String tipo, String corpo, byte[] bytes) {
        this.status = status;
        this.tipo = tipo;
        this.corpo = corpo;
        this.bytes = bytes;
    }

    public static Resposta json(JsonElement corpo) {
        return json(200, corpo);
    }

    public static Resposta json(int status, JsonElement corpo) {
        return new Resposta(status, "application/json; charset=utf-8", corpo.toString());
    }

    public static Resposta texto(int status, String corpo) {
        return new Resposta(status, "text/plain; charset=utf-8", corpo);
    }

    /** A file as it is (an image). */
    public static Resposta arquivo(String tipo, byte[] conteudo) {
        return new Resposta(200, tipo, "", conteudo);
    }
}
