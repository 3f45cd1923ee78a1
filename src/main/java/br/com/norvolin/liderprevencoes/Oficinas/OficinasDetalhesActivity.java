/*
 * Screen that shows one ClasseOficinas record taken from the launching Intent's "oficina" extra,
 * split into pages. The record is handed to meuPagerAdapterOficinas, which feeds the ViewPager,
 * and SlidingTabLayout is tied to that pager to show one tab per page. Apart from that it binds
 * views, greets the user by first name and closes on the back button.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.SlidingTabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OficinasDetalhesActivity extends AppCompatActivity {

    ClasseOficinas _oficina;
    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.tabs)
    SlidingTabLayout _tabs;
    @BindView(R.id.viewPager)
    ViewPager _pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oficina_detalhes);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_sinistro);

        // The cast needs the extra to be a ClasseOficinas; a missing extra yields null, which is
        // passed on to the adapter, and another type throws ClassCastException.
        _oficina = (ClasseOficinas) getIntent().getSerializableExtra("oficina");

        Globals globals = new Globals(this);
        // First word of the user's name, e.g. "Ana Maria Souza" shows "Ana".
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);

        meuPagerAdapterOficinas _adapterOficinas = new meuPagerAdapterOficinas(getSupportFragmentManager(), _oficina);

        // The adapter is set before the pager is given to the tab layout, so its pages already
        // exist at that point.
        _pager.setAdapter(_adapterOficinas);

        // Configured before setViewPager, the call that links the tabs to the pager.
        _tabs.setDistributeEvenly(true);

        _tabs.setViewPager(_pager);

    }

    /**
     * Closes only this screen, returning to the one below it in the back stack.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
