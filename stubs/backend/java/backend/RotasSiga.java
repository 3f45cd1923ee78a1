// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasSiga {
    private RotasSiga() {
    }

    static void registrar() {
    }
}
