/*
 * Launches the app from its launcher intent and waits until the association data refresh reports
 * done and every banner image is set. It then prints the title, the banner count, the visible
 * texts and the closed drawer's menu titles. Finally it draws the window into a PNG file.
 */
package br.com.norvolin.liderprevencoes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.TesteApp;
import br.com.norvolin.liderprevencoes.Util.Globals;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README, "Start"): starts the backend replacement and the app as its host
 * does (the Application from the manifest, then the launcher activity), prints what the home
 * screen shows and saves a screenshot of it in target/tela-inicial.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        TesteApp.iniciarBackend();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up through the package manager rather than named here,
        // so the run follows whatever the manifest declares.
        Intent lancador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity tela = Robolectric.buildActivity(
                Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class), lancador).setup().get();
        TesteApp.aguardar(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100)); // the image loader's threads wait on the host's clock
            // Each poll needs atualizarDadosAssociacao to return false and every slider image to
            // hold a drawable.
            return !new Globals(tela).atualizarDadosAssociacao() && bannersCarregados(tela.findViewById(R.id.bannerSlide));
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the images fade in
        View raiz = tela.getWindow().getDecorView();

        System.out.println("\n=== " + app.getClass().getSimpleName() + " started " + tela.getClass().getSimpleName() + ": "
                + ((AppCompatActivity) tela).getSupportActionBar().getTitle());
        System.out.println("Banners: " + new Globals(tela).consultarDadosAssociacao().getListaBanners().size());
        imprimir(raiz, "");
        // Reads menu titles from the list's attached children, which exist only for rows that were
        // laid out.
        ViewGroup menu = tela.findViewById(R.id.recyclerListaLateral);
        System.out.println("Drawer (closed):");
        for (int i = 0; i < menu.getChildCount(); i++)
            System.out.println("  " + ((TextView) menu.getChildAt(i).findViewById(R.id.txtTituloMenu)).getText());
        // The bitmap takes the decor view's laid-out size, so it must run after layout or the
        // width and height would be zero.
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        File arquivo = new File("target/tela-inicial.png");
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            // The quality argument does not matter for PNG, which is lossless.
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Screenshot: " + arquivo.getAbsolutePath() + "\n");
    }

    /** Every banner page on hand shows its image. */
    private static boolean bannersCarregados(View v) {
        // Walks the tree depth first. A slider image answers for itself, and a group is true only
        // if all its children are. Any other leaf counts as loaded, so a tree with no banners
        // yields true.
        if (v.getId() == com.daimajia.slider.library.R.id.daimajia_slider_image)
            return ((ImageView) v).getDrawable() != null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (!bannersCarregados(((ViewGroup) v).getChildAt(i)))
                return false;
        return true;
    }

    /**
     * Prints each visible view's non-empty text and recurses into its children. A hidden group
     * skips its whole subtree, and recuo is passed on unchanged, so every line shares one indent.
     */
    private static void imprimir(View v, String recuo) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(recuo + "[" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            imprimir(((ViewGroup) v).getChildAt(i), recuo);
    }
}
