/*
 * Shows up to three assistance phone numbers of the association, each in a tappable row that opens
 * the phone dialer with that number filled in. onCreate inflates the layout, binds the views, sets
 * the title and greets the user by first name. It then calls configurarTela, which fills the rows
 * from globals.consultarDadosAssociacao(). The first row is always shown; the second and third
 * rows are hidden when their number is empty.
 */
package br.com.norvolin.liderprevencoes.Assistencia24h;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Assistencia24hProvisorio extends AppCompatActivity {

    @BindView(R.id.txtTelefoneAssistencia)
    TextView txtTelefoneAssistencia;
    @BindView(R.id.botaoTelefoneAssistencia)
    LinearLayout botaoTelefoneAssistencia;
    @BindView(R.id.txtTelefoneAssistencia2)
    TextView txtTelefoneAssistencia2;
    @BindView(R.id.botaoTelefoneAssistencia2)
    LinearLayout botaoTelefoneAssistencia2;
    @BindView(R.id.txtTelefoneAssistencia3)
    TextView txtTelefoneAssistencia3;
    @BindView(R.id.botaoTelefoneAssistencia3)
    LinearLayout botaoTelefoneAssistencia3;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    /**
     * Reads user and association data. It is created in onCreate before configurarTela runs, and
     * configurarTela and every click handler read through it.
     */
    Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistencia24h_provisorio);

        // Must come after setContentView, because binding looks the views up in the inflated
        // layout and throws if a bound id is missing there.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_assistencia24h);

        globals = new Globals(this);
        // Keeps only the first word of the name, so "Ana Paula Souza" becomes "Ana". This relies
        // on consultarDadosUsuario returning a user at this point.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);

        configurarTela();
    }

    private void configurarTela() {
        txtTelefoneAssistencia.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia());
        botaoTelefoneAssistencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again at click time rather than captured, so the dialer gets
                // whatever the association data holds then. ACTION_DIAL only opens the dialer with
                // the number typed in; the user still places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia()));
                startActivity(dialIntent);
            }
        });

        // TextUtils.isEmpty is true for null and for a zero-length string. Either case hides the
        // row with GONE, which takes no layout space, and leaves the row without a click listener.
        if (!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia2())) {
            txtTelefoneAssistencia2.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia2());
            botaoTelefoneAssistencia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia2()));
                    startActivity(dialIntent);
                }
            });
        } else {
            botaoTelefoneAssistencia2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia3())) {
            txtTelefoneAssistencia3.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia3());
            botaoTelefoneAssistencia3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials getTelefoneAssistencia3, the number the row shows.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia3()));
                    startActivity(dialIntent);
                }
            });
        } else {
            botaoTelefoneAssistencia3.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the botaoVoltar view by ButterKnife. Finishing returns to whichever activity
     * started this one.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    /**
     * Returning true makes the menu_activitys items appear in the toolbar that onCreate set as the
     * action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    /**
     * No item is handled here; every selection is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

}
