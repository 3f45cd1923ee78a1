/*
 * Checks that the popup screen decodes the base64 image given as the "imagem" extra and shows it
 * in popup_view.
 */
package br.com.norvolin.liderprevencoes.PopUp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import br.com.norvolin.liderprevencoes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopUpActivityTest {

    @Test
    public void mostraImagemBase64() {
        // a 4x4 PNG, as a workshop photo arrives from the server
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopUpActivity.class).putExtra("imagem",
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGPQqzWCIwbiOABnIw3R2yR41wAAAABJRU5ErkJggg==");
        PopUpActivity tela = Robolectric.buildActivity(PopUpActivity.class, intent).setup().get();
        ImageView imagem = tela.findViewById(R.id.popup_view);
        // A width of 4 matches the encoded image, which shows the string was decoded into the
        // view's bitmap.
        assertEquals(4, ((BitmapDrawable) imagem.getDrawable()).getBitmap().getWidth());
    }
}
