// Backend replacement (stubs/backend): a reply.
package backend;

import com.google.gson.JsonElement;

public final class Resposta {
    final int status;
    final String tipo;
    final String corpo;

    private Resposta(int status, String tipo, String corpo) {
        this.status = status;
        this.tipo = tipo;
        this.corpo = corpo;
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
}
