// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasLogin {
    private RotasLogin() {
    }

    static void registrar() {
    }
}
