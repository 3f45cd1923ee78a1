/*
 * Shows one branch passed in the intent extra "OndeEstamos": its name, HTML description, address,
 * e-mail and up to three phone numbers. A phone row is hidden when its number is null or empty,
 * and tapping a number opens the dialer with it filled in. Failures while reading the extra or
 * filling the views are shown as toasts.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OndeEstamosDetalheActivity extends AppCompatActivity {


    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @BindView(R.id.labelNome)
    TextView labelNome;
    @BindView(R.id.labelDescricao)
    TextView labelDescricao;
    @BindView(R.id.textoEndereco)
    TextView textoEndereco;
    @BindView(R.id.textoEmail)
    TextView textoEmail;
    @BindView(R.id.botaoTelefone1Filial)
    TextView botaoTelefone1Filial;
    @BindView(R.id.botaoTelefone2Filial)
    TextView botaoTelefone2Filial;
    @BindView(R.id.botaoTelefone3Filial)
    TextView botaoTelefone3Filial;
    @BindView(R.id.botaoTelefone1Linha)
    LinearLayout botaoTelefone1Linha;
    @BindView(R.id.botaoTelefone2Linha)
    LinearLayout botaoTelefone2Linha;
    @BindView(R.id.botaoTelefone3Linha)
    LinearLayout botaoTelefone3Linha;


    ClasseFilial ondeEstamos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onde_estamos_detalhe);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_onde_estamos);
        Globals globals = new Globals(this);

        // Greets the user by first name, or as a visitor, in the same way as the list screen.
        if(globals.consultarDadosUsuario() != null)
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUsuario().getNome().split(" ")[0]);
        else
            txtNomeUsuarioBoasVindas.setText("visitante.");


         try {
            // If the extra is absent, ondeEstamos stays null and the first getter in
            // preencherDadosTela throws inside that method's own try, which shows its generic
            // toast; a wrong type fails the cast here and toasts the exception message.
            ondeEstamos  = (ClasseFilial) getIntent().getSerializableExtra("OndeEstamos");
             preencherDadosTela();
        }catch(Exception ex){
            Toast.makeText(getBaseContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
         }




    }

    private void preencherDadosTela() {
        try {
            labelNome.setText(ondeEstamos.getNome());
            // Descricao is rendered as HTML markup, not as plain text; a null one is shown empty,
            // since Html.fromHtml throws on null.
            labelDescricao.setText(Html.fromHtml(ondeEstamos.getDescricao() == null ? "" : ondeEstamos.getDescricao()));
            textoEndereco.setText(ondeEstamos.getEndereco());
            textoEmail.setText(ondeEstamos.getEmail());
            // A null number is shown as empty text; its row is hidden just below.
            botaoTelefone1Filial.setText(ondeEstamos.getTelefone1());
            botaoTelefone2Filial.setText(ondeEstamos.getTelefone2());
            botaoTelefone3Filial.setText(ondeEstamos.getTelefone3());

            // Each row is checked on its own, so with telefone2 "" only row 2 disappears while
            // rows 1 and 3 stay.
            if(ondeEstamos.getTelefone1() == null || ondeEstamos.getTelefone1().isEmpty())
                 botaoTelefone1Linha.setVisibility(View.GONE);
            if(ondeEstamos.getTelefone2() == null || ondeEstamos.getTelefone2().isEmpty())
                botaoTelefone2Linha.setVisibility(View.GONE);
         if(ondeEstamos.getTelefone3() == null || ondeEstamos.getTelefone3().isEmpty())
                botaoTelefone3Linha.setVisibility(View.GONE);


            // The number is read from ondeEstamos when the tap happens, not when the listener is
            // set.
            botaoTelefone1Filial.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number; the user still places the
                    // call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone1()));
                    startActivity(intent);

                }
            });

            botaoTelefone2Filial.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone2()));
                    startActivity(intent);

                }
            });

            botaoTelefone3Filial.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone3()));
                    startActivity(intent);

                }
            });
        }
        catch(Exception ex){
            Toast.makeText(getBaseContext(),"Ocorreu uma falha",Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this screen's menu has no items.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
