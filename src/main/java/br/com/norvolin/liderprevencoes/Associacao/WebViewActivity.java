/*
 * Shows a web page or a PDF inside a WebView, taking the address from the intent extra "url" and
 * the PDF flag from "isPdf". onCreate fills the toolbar and greeting, shows a progress dialog and
 * starts the load. The inner client keeps followed links in the same view, shows the dialog again
 * for them, and hides it when a page finishes. The dialog field pd is shared by onCreate, the
 * client and onDestroy.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @BindView(R.id.webView)
    WebView minhaWebView;

    ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText(R.string.LABELCONHECAASSOCIACAO);
            // The greeting defaults to "visitante." and is replaced by the first space-separated
            // word of the stored user's name when a user record exists, e.g. "Maria Silva" gives
            // "Maria".
            txtNomeUsuarioBoasVindas.setText("visitante.");

            Globals gb = new Globals(this);
            if (gb.consultarDadosUsuario() != null) {
                txtNomeUsuarioBoasVindas.setText(gb.consultarDadosUsuario().getNome().split(" ")[0]);
            }

            String url = getIntent().getStringExtra("url");
            // When the extra is absent this is false, so the url is loaded exactly as given.
            Boolean isPDF = getIntent().getBooleanExtra("isPdf", false);
            // PDFs are shown through the Google Docs viewer
            String urlToLoad = isPDF ? "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url) : url;

            // The dialog is shown before loadUrl so it covers the first load; only onPageFinished
            // or onDestroy hides it.
            pd = new ProgressDialog(WebViewActivity.this);
            pd.setMessage("Aguarde, carregando...");
            pd.show();

            // The client is set before loadUrl so the first page's onPageFinished reaches it and
            // dismisses the dialog.
            minhaWebView.setWebViewClient(new MyWebViewClient());
            minhaWebView.getSettings().setJavaScriptEnabled(true);
            minhaWebView.getSettings().setDomStorageEnabled(true);
            minhaWebView.loadUrl(urlToLoad);
            minhaWebView.forceLayout();

        } catch (Exception e) {
            // Any exception during setup, such as a failed user lookup, ends here; the activity
            // stays open without a page.
            Toast.makeText(WebViewActivity.this, "Falha ao abrir PDF. Verifique a Intensidade da Internet e tente novamente!", Toast.LENGTH_LONG).show();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Loads each followed link in this same WebView and returns true so it is not handed
         * elsewhere; the dialog shows again until that page finishes.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (!pd.isShowing()) {
                pd.show();
            }
            return true;
        }

        /**
         * Dismisses only when showing, so several finish calls for one load do no harm.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving while the page still loads would otherwise leak the dialog's window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

}
