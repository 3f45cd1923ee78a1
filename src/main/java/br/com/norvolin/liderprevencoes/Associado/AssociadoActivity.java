/*
 * Shows an associado's profile, with name, phones, email, CPF, address, city and a horizontal
 * vehicle list, from the ClasseAssociado passed in the intent extra "usuario". onCreate reads that
 * object into _usuario and fills the screen through montarInformacoesTela only when its CPF is
 * non-empty; otherwise a toast is shown and the fields stay blank. The password-change button is
 * hidden unless the association data requires app password validation, and it opens
 * TrocarSenhaActivity.
 */
package br.com.norvolin.liderprevencoes.Associado;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterListaVeiculosRecycler;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.CirclePagerIndicatorDecoration;
import br.com.norvolin.liderprevencoes.Util.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AssociadoActivity extends AppCompatActivity {

    @BindView(R.id.minhatoolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @BindView(R.id.campoNomeAssociado)
    TextView campoNomeAssociado;
    @BindView(R.id.campoTelefone)
    TextView campoTelefone;

    @BindView(R.id.campoEmail)
    TextView campoEmail;
    @BindView(R.id.campoCPFAssociado)
    TextView campoCpfAssociado;

    @BindView(R.id.campoEnderecoAssociado)
    TextView campoEndereco;
    @BindView(R.id.campoCidadeAssociado)
    TextView campoCidadeAssociado;

    @BindView(R.id.recyclerListaVeiculos)
    RecyclerView recyclerViewListaVeiculos;
    @BindView(R.id.scrollViewAssociado)
    ScrollView scrollViewAssociado;

    @BindView(R.id.campoTelefoneCel)
    TextView campoTelefoneCel;

    /**
     * Set once in onCreate and read by montarInformacoesTela; it must be non-null, since getNome
     * and getCpf are called on it directly.
     */
    ClasseAssociado _usuario;

    @BindView(R.id.botao_alterar_senha)
    Button botaoAlterarSenha;
    @BindView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associado);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_associado);
        _usuario = (ClasseAssociado) getIntent().getSerializableExtra("usuario");
        // Only the first space-separated word of the name is used as the greeting.
        txtNomeUsuarioBoasVindas.setText(_usuario.getNome().split(" ")[0]);

        // getCpf must return non-null here; an empty CPF skips all field filling.
        if(!_usuario.getCpf().isEmpty()){
            montarInformacoesTela();

        }else{
            Toast.makeText(getBaseContext(), "Não foi possível obter informações do seu contrato!. Favor informe na associação!", Toast.LENGTH_SHORT).show();
        }

    }


    @SuppressLint("SetTextI18n")
    public void montarInformacoesTela() {
        try {

            Globals globals = new Globals(AssociadoActivity.this);
            // The button stays visible only when the association's isValidarSenhaAppAssociado flag
            // is true.
            if(!globals.consultarDadosAssociacao().isValidarSenhaAppAssociado()) {
                botaoAlterarSenha.setVisibility(View.GONE);
            }

            this.campoNomeAssociado.setText(_usuario.getNome());
            // A mobile number chooses the format: with one, both phones get the DDD in
            // parentheses, e.g. ddd "11" and telefone "3333" give "(11) 3333"; without one, the
            // landline shows "11 3333" and the mobile field is left as it is.
            if(_usuario.getTelefone_celular() != null){
                this.campoTelefone.setText("("+_usuario.getDdd()+") "+_usuario.getTelefone());
                this.campoTelefoneCel.setText("("+_usuario.getDdd_celular()+") "+_usuario.getTelefone_celular());
            }else {
                this.campoTelefone.setText(_usuario.getDdd()+" "+_usuario.getTelefone());
            }
            this.campoEmail.setText(_usuario.getEmail());
            this.campoCpfAssociado.setText(_usuario.getCpf());

            // Built by concatenation; a missing number, district or complement is left out, e.g.
            // "Rua A, 10 - Centro" when there is no complement.
            this.campoEndereco.setText(_usuario.getLogradouro()+", "+(_usuario.getNumero() != null ? _usuario.getNumero() : "")
                    +" - "+(_usuario.getBairro() != null ? _usuario.getBairro() : "")
                    +(_usuario.getComplemento() != null ? "-"+_usuario.getComplemento() : ""));
            this.campoCidadeAssociado.setText(_usuario.getCidade());

            // A null vehicle list leaves the RecyclerView with no layout manager or adapter.
            if(_usuario.getListaVeiculos() != null) {
                recyclerViewListaVeiculos.setHasFixedSize(true);
                LinearLayoutManager mHorizontalLayout = new LinearLayoutManager(getBaseContext());
                // Horizontal orientation lays the vehicle cards side by side in one scrolling row.
                mHorizontalLayout.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewListaVeiculos.setLayoutManager(mHorizontalLayout);

                adapterListaVeiculosRecycler adapter = new adapterListaVeiculosRecycler(_usuario.getListaVeiculos() , getBaseContext(),recyclerViewListaVeiculos);
                recyclerViewListaVeiculos.addItemDecoration(new CirclePagerIndicatorDecoration());
                recyclerViewListaVeiculos.setAdapter(adapter);
            }

            scrollViewAssociado.smoothScrollTo(0,0);

        } catch (Exception e) {
            // Any exception while filling, such as a null from consultarDadosAssociacao, shows the
            // same toast as an empty CPF; fields set before the failure keep their values.
            Toast.makeText(getBaseContext(), "Não foi possível obter informações do seu contrato!. Favor informe na associação!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.botao_alterar_senha)
    public void setBotaoAlterarSenha() {
        // Opens the password screen without extras; this screen stays on the back stack beneath
        // it.
        startActivity(new Intent(getApplicationContext(), TrocarSenhaActivity.class));
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        // Result is set before finish so the calling activity receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
