/*
 * Shows an image passed as a Base64 string in the "imagem" intent extra, in a window sized to a
 * fraction of the screen. Any failure while reading, decoding or sizing is caught and reported
 * with a short toast instead of closing the activity.
 */
package br.com.norvolin.liderprevencoes.PopUp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.norvolin.liderprevencoes.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PopUpActivity extends AppCompatActivity {

    @BindView(R.id.popup_view)
    ImageView imagemPopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);
        // Binding has to follow setContentView so that popup_view exists in the view tree.
        ButterKnife.bind(this);
        try {
            String imagem = getIntent().getStringExtra("imagem");

            // A missing extra or malformed Base64 throws and ends in the toast. Bytes that are not
            // an image make decodeByteArray return null instead, which leaves the view empty with
            // no toast.
            byte[] imageAsBytes = Base64.decode(imagem, Base64.DEFAULT);
            Bitmap pluginbitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            imagemPopUp.setImageBitmap(pluginbitmap);


            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.widthPixels;
            // Each dimension is scaled by 0.9 and truncated to int; for example, 1080 px becomes
            // 972.
            getWindow().setLayout((int) (width * .9), (int) (height * .9));
        } catch (Exception ex){
            Toast.makeText(getBaseContext(), "Falha ao carregar a imagem...", Toast.LENGTH_SHORT).show();
        }

    }
}
