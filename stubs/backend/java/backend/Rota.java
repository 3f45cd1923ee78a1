// Backend replacement (stubs/backend): one endpoint's handler.
package backend;

public interface Rota {
    Resposta tratar(Requisicao req) throws Exception;
}
