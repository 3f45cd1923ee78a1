package br.com.norvolin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.ServidorBackend;

/** What the tests share: the backend replacement, and waiting for replies on the main looper. */
public final class TesteApp {

    private TesteApp() {
    }

    /** Starts the backend replacement once and gives it its data files afresh. */
    public static void iniciarBackend() throws Exception {
        ServidorBackend.iniciar();
        ServidorBackend.reiniciarDados();
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there). */
    public static void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                fail("a condição esperada não ocorreu em 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
