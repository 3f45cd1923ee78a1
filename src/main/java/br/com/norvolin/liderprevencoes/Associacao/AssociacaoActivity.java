/*
 * Lists the association's information entries. A fixed first row opens ConhecaAssociacaoActivity,
 * and it is followed by one row per document link from globals.consultarDadosAssociacao(). Tapping
 * a document row opens its link in a Custom Tab. If the link is marked somenteAssociado and no
 * user is logged in, a dialog offers to go to LoginAssociadoActivity instead. preencherDadosTela
 * builds the list and greeting and runs again in onResume, so both reflect the state on each
 * return to the screen.
 */
package br.com.norvolin.liderprevencoes.Associacao;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import br.com.norvolin.liderprevencoes.Associado.LoginAssociadoActivity;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseLinkDocumento;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AssociacaoActivity extends AppCompatActivity {
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.listaConhecaAssociacao)
    ListView listaConhecaAssociacao;
    @BindView(R.id.txtVersaoApp)
    TextView txtVersaoApp;

    Globals globals;
    /**
     * Document links in the order they are shown. List row n (n > 0) maps to index n - 1. This may
     * be null, in which case only the first row exists.
     */
    List<ClasseLinkDocumento> _listaLinkDocumento;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associacao);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(getResources().getString(R.string.LABELCONHECAASSOCIACAO));

        globals = new Globals(this);

        preencherDadosTela();

        listaConhecaAssociacao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the fixed entry that preencherDadosTela adds first, so document
                // rows are offset by one. For example, tapping position 3 reads
                // _listaLinkDocumento.get(2).
                if (position == 0) {
                    Intent intent = new Intent(getBaseContext(),
                            ConhecaAssociacaoActivity.class);
                    startActivity(intent);
                } else if (position > 0) {
                    // The link is blocked only when both conditions hold. A member-only link with
                    // no logged-in user brings up the login prompt; public links open for anyone,
                    // and member-only links open once logged in.
                    if ((_listaLinkDocumento.get(position - 1).isSomenteAssociado()) && (!globals.isUsuarioLogado())) {
                        alertaParaNaoAssociado();
                    } else {
                        String url = _listaLinkDocumento.get(position - 1).getLink();
                        if (!url.contains("http")) {
                            url = "http://" + url;
                        }
                        // The Custom Tab uses the secondary toolbar colour, shows the page title
                        // and opens over this activity.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(getResources().getColor(R.color.toolbar_background_secundaria));
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(AssociacaoActivity.this, Uri.parse(url));
                    }
                }
            }
        });

        // The label is fixed Portuguese text, which is why onCreate carries the SetTextI18n
        // suppression.
        txtVersaoApp.setText("Versão: " + globals.consultarVersaoApp());
    }

    /**
     * Each call builds and shows a new dialog.
     */
    public void alertaParaNaoAssociado() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Você não está logado como Associado. Deseja efetuar login?");
        builder1.setTitle("Alerta");

        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(AssociacaoActivity.this, LoginAssociadoActivity.class);
                        // Passes RetornarTelaAnterior = 1 to the login screen. If that screen
                        // later finishes back to here, onResume rebuilds the greeting and list.
                        intent.putExtra("RetornarTelaAnterior", 1);
                        startActivity(intent);
                    }
                });

        builder1.setNegativeButton(
                "Cancelar",
                new DialogInterface.OnClickListener() {
                    // Cancelar only closes the dialog; the listener takes no further action.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show(); // esse cara mostra o AlertDialog
    }

    public void preencherDadosTela() {
        // Read again on each call, so changes in the association data show up on resume.
        _listaLinkDocumento = globals.consultarDadosAssociacao().getListaLinkDocumento();

        ClasseAssociado associadoTemporario = globals.consultarDadosUsuario();
        // With no user stored, the greeting falls back to "visitante."; otherwise the first word
        // of the name is shown.
        if (associadoTemporario != null) {
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        } else {
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AssociacaoActivity.this,
                android.R.layout.simple_list_item_checked);

        // Added before the documents so that it sits at position 0, which the click listener's
        // offset relies on.
        adapter.add(getResources().getString(R.string.LABELSOBRE));
        if (_listaLinkDocumento != null) {
            for (int i = 0; i < _listaLinkDocumento.size(); i++) {
                adapter.add(_listaLinkDocumento.get(i).getDescricao());
            }
        }

        // Setting a new adapter replaces the rows built by any earlier call.
        listaConhecaAssociacao.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list and greeting are refilled on every
        // return to this screen, for example after login.
        preencherDadosTela();
    }

    /**
     * Finishing returns to whichever activity started this one.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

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
