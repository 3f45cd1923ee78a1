// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasBeneficios {
    private RotasBeneficios() {
    }

    static void registrar() {
    }
}
