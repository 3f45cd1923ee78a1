// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasFurtoRoubo {
    private RotasFurtoRoubo() {
    }

    static void registrar() {
    }
}
