// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasPush {
    private RotasPush() {
    }

    static void registrar() {
    }
}
