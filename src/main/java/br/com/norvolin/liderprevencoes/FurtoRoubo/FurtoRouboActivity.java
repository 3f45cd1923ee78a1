/*
 * Screen that greets the user by first name, shows the association's phone numbers as tap-to-dial
 * buttons and hosts a ViewPager whose pages come from meuPagerAdapterFurtoRoubo. onCreate must
 * bind views first, then create Globals, because both the greeting and configurarTela read user
 * and association data through it. Globals is kept as a field so the dial buttons and
 * alterarPagina can query it again later. The activity also implements the listener declared by
 * fragmentNovoAviso, through which the pager is rebuilt and moved to its second page.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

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
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FurtoRouboActivity extends AppCompatActivity implements fragmentNovoAviso.FurtoRouboListner {

    Globals globals;
    ViewPager viewPager;

    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @BindView(R.id.txtTelefoneAssistencia)
    TextView txtTelefoneAssistencia;

    @BindView(R.id.botaoTelefoneFurtoRoubo)
    LinearLayout botaoTelefoneFurtoRoubo;

    @BindView(R.id.botaoTelefoneAssistencia2)
    LinearLayout botaoTelefoneAssistencia2;

    @BindView(R.id.txtTelefoneAssistencia2)
    TextView txtTelefoneAssistencia2;

    @BindView(R.id.botaoTelefoneAssistencia3)
    LinearLayout botaoTelefoneAssistencia3;

    @BindView(R.id.txtTelefoneAssistencia3)
    TextView txtTelefoneAssistencia3;

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;

    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furto_roubo);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content. Every @BindView field is null until this runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_furto_roubo);

        globals = new Globals(this);

        // Keeps the text before the first space: "Ana Maria Silva" gives "Ana", and a name without
        // spaces is shown whole. A name that starts with a space yields an empty greeting, and a
        // null name throws here.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);

        // Runs after globals is assigned, because every phone number is read through it.
        configurarTela();
        viewPager = findViewById(R.id.viewPager);
        // The adapter gets the user data as read at creation time; alterarPagina builds a fresh
        // adapter with a fresh read.
        viewPager.setAdapter(new meuPagerAdapterFurtoRoubo(getSupportFragmentManager(), globals.consultarDadosUsuario()));
    }

    @Override
    public void alterarPagina() {
        // A new adapter re-attaches the pages, so the history is read again with the new notice.
        viewPager.setAdapter(new meuPagerAdapterFurtoRoubo(getSupportFragmentManager(), globals.consultarDadosUsuario()));
        // Index 1 selects the second page the adapter provides.
        viewPager.setCurrentItem(1);
    }


    /**
     * The furto/roubo number is always shown and wired. The second and third numbers are shown
     * only when TextUtils.isEmpty is false, which excludes both null and "". Otherwise the whole
     * button is set to GONE, so it takes no space in the layout.
     */
    private void configurarTela(){



        txtTelefoneAssistencia.setText(globals.consultarDadosAssociacao().getTelefoneFurtoRoubo());
        botaoTelefoneFurtoRoubo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call. The number is read from globals at click time, not when
                // the listener is created.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneFurtoRoubo()));
                startActivity(intent);

            }
        });

        if (!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia2())){

            txtTelefoneAssistencia2.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia2());
            botaoTelefoneAssistencia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia2()));
                    startActivity(intent);

                }
            });
        }else{
            // GONE rather than INVISIBLE, so the layout closes up around the missing button.
            botaoTelefoneAssistencia2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia3()))    {

            txtTelefoneAssistencia3.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia3());
            botaoTelefoneAssistencia3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia3()));
                    startActivity(intent);

                }
            });

        }else{

            botaoTelefoneAssistencia3.setVisibility(View.GONE);

        }

    }

    /**
     * Bound by ButterKnife to the botaoVoltar view. finish() returns to whatever screen launched
     * this activity.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
