// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasRevistoria {
    private RotasRevistoria() {
    }

    static void registrar() {
    }
}
