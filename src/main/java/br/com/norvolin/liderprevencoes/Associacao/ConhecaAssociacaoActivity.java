/*
 * Shows the association's descriptive text, stored as HTML in the association data and rendered as
 * styled text under a greeting. If reading or rendering that text throws, a toast reports the
 * failure and the screen stays open without the text.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ConhecaAssociacaoActivity extends AppCompatActivity {
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtTextoAssociacao)
    TextView txtTextoAssociacao;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    Globals globals;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conheca_associacao);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.LABELCONHECAASSOCIACAO);
        // Set first so that a visitor without stored user data keeps this greeting. It is replaced
        // below by the first word of the user's name when a user exists.
        txtNomeUsuarioBoasVindas.setText("visitante.");

        globals = new Globals(this);

        if (globals.consultarDadosUsuario() != null) {
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        }

        // Catches any exception from the association data or the HTML conversion, so a failure
        // shows a long toast instead of closing the activity.
        try {
            carregarTextoAssociacao();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Falha ao obter dados sobre a associação!", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    public void carregarTextoAssociacao() {
        // Html.fromHtml turns tags such as <b> or <p> into styled spans, and plain text passes
        // through unchanged.
        txtTextoAssociacao.setText(Html.fromHtml(globals.consultarDadosAssociacao().getTextoAssociacao()));
    }


    /**
     * Returning true shows the menu_activitys items in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    /**
     * Every selection is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
