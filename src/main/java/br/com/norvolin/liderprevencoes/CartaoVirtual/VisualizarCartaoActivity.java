/*
 * Shows the benefit card of the logged-in user for the vehicle passed in under the extra
 * "VeiculoSelecionado". onCreate loads user data from Globals and finds the views. When a CPF is
 * present, it fills the card fields through montarInformacoesTela, where tratarCampo replaces
 * missing values with "Não Informado". The back button sets RESULT_CANCELED before finishing, and
 * the opening GerarCartaoActivity closes too on any result for its request.
 */
package br.com.norvolin.liderprevencoes.CartaoVirtual;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Globals;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import butterknife.OnClick;

public class VisualizarCartaoActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtTituloActivity;
    TextView txtNomeUsuarioBoasVindas;
    Globals _globals;
    /**
     * Read once in onCreate; montarInformacoesTela takes the name, CPF and registration date from
     * it.
     */
    ClasseAssociado _dadosUsuario;
    ClasseVeiculo _veiculoSelecionado;

    ImageButton botaoVoltar;

    TextView txtAssociado;
    TextView txtAtivacao;
    TextView txtCpf;
    TextView txtPlaca;
    TextView txtModelo;
    TextView txtMatricula;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizar_cartao);
        // The toolbar field is set only later in configurarInterface, so the view is looked up here.
        setSupportActionBar(findViewById(R.id.minhatoolbar));

        try {
            _globals = new Globals(VisualizarCartaoActivity.this);
            configurarInterface();
            _dadosUsuario = _globals.consultarDadosUsuario();
            if (_dadosUsuario != null) {
                if (_dadosUsuario.getNome() != null)
                    txtNomeUsuarioBoasVindas.setText(_dadosUsuario.getNome().split(" ")[0]);
                // A null or empty CPF stops the card from being built.
                if (!TextUtils.isEmpty(_dadosUsuario.getCpf())) {
                    // Null when the activity is started without the extra, as GerarCartao does.
                    // Then the placa line in montarInformacoesTela throws after name and CPF are
                    // set, and the catch leaves the later fields unset.
                    _veiculoSelecionado = (ClasseVeiculo) getIntent().getSerializableExtra("VeiculoSelecionado");
                    montarInformacoesTela();
                } else {
                    Toast.makeText(getBaseContext(), "Não foi possível obter informações do seu contrato!. Tente efetuar um novo Login!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getBaseContext(), "Não foi possível obter informações do seu contrato!. Favor informe na associação!", Toast.LENGTH_SHORT).show();
            }
            // Set after the data steps, so an exception earlier in this block skips it.
            botaoVoltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } catch (Exception ex) {
            // Any failure in the steps above ends here with this single toast.
            Toast.makeText(getBaseContext(), "Não foi possível gerar Cartão de Benefício. Verifique a documentação!", Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("SetTextI18n")
    private void montarInformacoesTela() {
        try {
            // Fields are filled in order and one exception stops the rest, so fields after a
            // failing one keep their layout text.
            txtAssociado.setText(tratarCampo(_dadosUsuario.getNome()));
            txtCpf.setText(tratarCampo(_dadosUsuario.getCpf()));
            txtPlaca.setText(tratarCampo(_veiculoSelecionado.getPlaca()));
            txtAtivacao.setText(tratarCampo(UtilsMobile.formatarData(_dadosUsuario.getData_cadastro())));
            txtModelo.setText(tratarCampo(_veiculoSelecionado.getModelo()));
            // The registration number comes from a fresh consultarDadosUsuario call, not from
            // _dadosUsuario.
            txtMatricula.setText(tratarCampo(_globals.consultarDadosUsuario().getId_associado()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String tratarCampo(final String _valor) {
        // Null and empty both become "Não Informado"; a blank string such as " " is shown as it
        // is.
        return ((_valor != null) && !(_valor.isEmpty()) ? _valor : "Não Informado");
    }

    public void configurarInterface() {
        toolbar = findViewById(R.id.minhatoolbar);
        txtTituloActivity = findViewById(R.id.txtTituloActivity);
        txtNomeUsuarioBoasVindas = findViewById(R.id.txtNomeUsuarioBoasVindas);
        botaoVoltar = findViewById(R.id.botaoVoltar);
        txtAssociado = findViewById(R.id.txtAssociado);
        txtCpf = findViewById(R.id.txtCpf);
        txtPlaca = findViewById(R.id.txtPlaca);
        txtAtivacao = findViewById(R.id.txtAtivacao);
        txtModelo = findViewById(R.id.txtModelo);
        txtMatricula = findViewById(R.id.txtMatricula);

        txtTituloActivity.setText(getString(R.string.titulo_activity_cartaobeneficio));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Finishes without calling setResult, so the result code stays at its default.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

}
