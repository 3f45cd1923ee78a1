// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasSolicitacoes {
    private RotasSolicitacoes() {
    }

    static void registrar() {
    }
}
