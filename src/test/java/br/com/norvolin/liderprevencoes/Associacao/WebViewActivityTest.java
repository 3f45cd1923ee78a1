/*
 * Builds the web view screen from an intent with url and isPdf extras, then reads back the URL its
 * WebView last loaded. A page loads exactly as given, while a PDF is wrapped in the Google Docs
 * viewer with its address URL-encoded.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import br.com.norvolin.liderprevencoes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private String carregada(String url, boolean pdf) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("isPdf", pdf);
        WebViewActivity tela = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) tela.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void carregaPaginaOuPdf() {
        String url = "https://associacao.local/documentos/regulamento.pdf";
        assertEquals(url, carregada(url, false));
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fassociacao.local%2Fdocumentos%2Fregulamento.pdf",
                carregada(url, true));
    }
}
