// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasOficinas {
    private RotasOficinas() {
    }

    static void registrar() {
    }
}
