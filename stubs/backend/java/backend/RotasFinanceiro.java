// Backend replacement (stubs/backend): routes of this area (filled by its issue).
package backend;

final class RotasFinanceiro {
    private RotasFinanceiro() {
    }

    static void registrar() {
    }
}
